/*
 * Coroutine body that copies one title string into the preview text of the configuration activity.
 * create stores the value on a new copy bound to the same activity. invoke casts the value to
 * String, runs that copy straight through and returns Unit.
 */
package app.widget2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;

public final class TitleTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final WidgetConfigurationActivity $activity;

    public TitleTextUpdater(WidgetConfigurationActivity widgetConfigurationActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TitleTextUpdater titleTextUpdater = new TitleTextUpdater(this.$activity, continuation);
        // The value must be kept here because invokeSuspend reads this field and ignores its own
        // argument.
        titleTextUpdater.text = obj;
        return titleTextUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TitleTextUpdater titleTextUpdater = (TitleTextUpdater) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        titleTextUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String str = (String) this.text;
        // A null title reaches setText unchanged, since nothing here checks the value.
        this.$activity.getBinding().previewText.setText(str);
        return Unit.INSTANCE;
    }
}
