package app.widget2;

import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import r4.z_2;

/**
 * Collector step that copies each emitted title into the preview text.
 */
public final class TitleTextUpdater extends x4.i_2 implements E4.e_2 {
    public Object text;
    public final WidgetConfigurationActivity $activity;

    public TitleTextUpdater(WidgetConfigurationActivity widgetConfigurationActivity, v4.d_2 continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        TitleTextUpdater titleTextUpdater = new TitleTextUpdater(this.$activity, continuation);
        // The emitted title is kept here until invokeSuspend runs; invoke casts it to String, so a
        // non-string value fails there.
        titleTextUpdater.text = obj;
        return titleTextUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TitleTextUpdater titleTextUpdater = (TitleTextUpdater) create((String) obj, (v4.d_2) obj2);
        z_2 unit = z_2.a;
        titleTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        String str = (String) this.text;
        this.$activity.getBinding().previewText.setText(str);
        return z_2.a;
    }
}
