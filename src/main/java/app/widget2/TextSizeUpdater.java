/*
 * Coroutine body that shows one text size in the configuration activity. create converts the
 * incoming Number to an int and stores it. invokeSuspend sends that int to the preview text and
 * shows it as text in the size label. invoke boxes the size, runs a fresh copy straight through
 * and returns Unit.
 */
package app.widget2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;

public final class TextSizeUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public int textSize;
    public final WidgetConfigurationActivity $activity;

    public TextSizeUpdater(WidgetConfigurationActivity widgetConfigurationActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextSizeUpdater textSizeUpdater = new TextSizeUpdater(this.$activity, continuation);
        // Stored here because invokeSuspend reads the field rather than its own argument.
        textSizeUpdater.textSize = ((Number) obj).intValue();
        return textSizeUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int size = ((Number) obj).intValue();
        Continuation continuation = (Continuation) obj2;
        TextSizeUpdater textSizeUpdater = (TextSizeUpdater) create(Integer.valueOf(size), continuation);
        Unit unit = Unit.INSTANCE;
        textSizeUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        int size = this.textSize;
        // For example, 18 is passed to the preview's setTextSize, and the label next to it shows
        // "18".
        this.$activity.getBinding().previewText.setTextSize(size);
        this.$activity.getBinding().textSizeValue.setText(String.valueOf(size));
        return Unit.INSTANCE;
    }
}
