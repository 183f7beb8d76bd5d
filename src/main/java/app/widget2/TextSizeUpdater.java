package app.widget2;

import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import r4.z_2;

public final class TextSizeUpdater extends x4.i_2 implements E4.e_2 {
    public int textSize;
    public final WidgetConfigurationActivity $activity;

    public TextSizeUpdater(WidgetConfigurationActivity widgetConfigurationActivity, v4.d_2 continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        TextSizeUpdater textSizeUpdater = new TextSizeUpdater(this.$activity, continuation);
        // Any Number is accepted and cut to an int, so 14.7 becomes 14.
        textSizeUpdater.textSize = ((Number) obj).intValue();
        return textSizeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int size = ((Number) obj).intValue();
        v4.d_2 continuation = (v4.d_2) obj2;
        TextSizeUpdater textSizeUpdater = (TextSizeUpdater) create(Integer.valueOf(size), continuation);
        z_2 unit = z_2.a;
        textSizeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        int size = this.textSize;
        // setTextSize(float) takes sp, so 14 shows as 14sp, and the label below shows the same
        // whole number.
        this.$activity.getBinding().previewText.setTextSize(size);
        this.$activity.getBinding().textSizeValue.setText(String.valueOf(size));
        return z_2.a;
    }
}
