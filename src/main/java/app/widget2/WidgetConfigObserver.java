package app.widget2;

import P4.B_2;
import S4.h0_2;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import r4.z_2;

/**
 * Coroutine body that connects each preview-related view-model property of the configuration
 * activity to its own updater.
 */
public final class WidgetConfigObserver extends x4.i_2 implements E4.e_2 {
    public Object scope;
    public final WidgetConfigurationActivity $activity;

    public WidgetConfigObserver(WidgetConfigurationActivity widgetConfigurationActivity, v4.d_2 continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        WidgetConfigObserver widgetConfigObserver = new WidgetConfigObserver(this.$activity, continuation);
        // Keeps the receiver scope so that invokeSuspend can start every collector in it.
        widgetConfigObserver.scope = obj;
        return widgetConfigObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetConfigObserver widgetConfigObserver = (WidgetConfigObserver) create((B_2) obj, (v4.d_2) obj2);
        z_2 unit = z_2.a;
        widgetConfigObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        B_2 coroutineScope = (B_2) this.scope;
        TitleTextUpdater titleTextUpdater = new TitleTextUpdater(this.$activity, null);
        // Each N call below registers an independent collector with its own updater, so none
        // relies on another having run first.
        r0.c_2.N(this.$activity.getViewModel().title, coroutineScope, null, titleTextUpdater, 6);
        TextSizeUpdater textSizeUpdater = new TextSizeUpdater(this.$activity, null);
        r0.c_2.N(this.$activity.getViewModel().textSize, coroutineScope, null, textSizeUpdater, 6);
        TextColorUpdater textColorUpdater = new TextColorUpdater(this.$activity, null);
        r0.c_2.N(this.$activity.getViewModel().textColor, coroutineScope, null, textColorUpdater, 6);
        BackgroundColorUpdater backgroundColorUpdater = new BackgroundColorUpdater(this.$activity, null);
        r0.c_2.N(this.$activity.getViewModel().backgroundColor, coroutineScope, null, backgroundColorUpdater, 6);
        PaddingUpdater paddingUpdater = new PaddingUpdater(this.$activity, null);
        r0.c_2.N(this.$activity.getViewModel().padding, coroutineScope, null, paddingUpdater, 6);
        // Unlike the properties above, events pass through h0_2.s before TagEventCollector handles
        // them.
        r0.c_2.N(h0_2.s(this.$activity.getViewModel().events), coroutineScope, null, new TagEventCollector(this.$activity, null), 6);
        return z_2.a;
    }
}
