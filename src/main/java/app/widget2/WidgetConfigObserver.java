/*
 * Connects the configuration activity's views to its view model. Run in a coroutine scope, it
 * starts one collector for each view-model flow (title, textSize, textColor, backgroundColor,
 * padding) and one more for the events channel, all on the scope given to create. Each collector
 * gets its own updater bound to the activity: TitleTextUpdater sets the preview text, and
 * TextSizeUpdater sets the preview size and its label. create stores the scope, and invoke runs a
 * fresh copy straight through.
 */
package app.widget2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;

public final class WidgetConfigObserver extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final WidgetConfigurationActivity $activity;

    public WidgetConfigObserver(WidgetConfigurationActivity widgetConfigurationActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        WidgetConfigObserver widgetConfigObserver = new WidgetConfigObserver(this.$activity, continuation);
        widgetConfigObserver.scope = obj;
        return widgetConfigObserver;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetConfigObserver widgetConfigObserver = (WidgetConfigObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        widgetConfigObserver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // This is the scope saved by create, and it is handed to every launchCollect call below.
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The null continuation is harmless: the updater's invoke copies it through create on each
        // call, so its body runs under the continuation given then.
        TitleTextUpdater titleTextUpdater = new TitleTextUpdater(this.$activity, null);
        // Each launchCollect call below registers an independent collector with its own updater, so none
        // relies on another having run first.
        FlowCollect.launchCollect(this.$activity.getViewModel().title, coroutineScope, titleTextUpdater);
        TextSizeUpdater textSizeUpdater = new TextSizeUpdater(this.$activity, null);
        FlowCollect.launchCollect(this.$activity.getViewModel().textSize, coroutineScope, textSizeUpdater);
        // Unlike the two updaters above, the color and padding updaters take only the activity and
        // no continuation.
        TextColorUpdater textColorUpdater = new TextColorUpdater(this.$activity);
        FlowCollect.launchCollect(this.$activity.getViewModel().textColor, coroutineScope, textColorUpdater);
        BackgroundColorUpdater backgroundColorUpdater = new BackgroundColorUpdater(this.$activity);
        FlowCollect.launchCollect(this.$activity.getViewModel().backgroundColor, coroutineScope, backgroundColorUpdater);
        PaddingUpdater paddingUpdater = new PaddingUpdater(this.$activity);
        FlowCollect.launchCollect(this.$activity.getViewModel().padding, coroutineScope, paddingUpdater);
        // Unlike the properties above, events come from a channel, received as a flow before
        // TagEventCollector handles them.
        FlowCollect.launchCollect(FlowKt.receiveAsFlow(this.$activity.getViewModel().events), coroutineScope, new TagEventCollector(this.$activity));
        // Returns as soon as the six launchCollect calls have returned.
        return Unit.INSTANCE;
    }
}
