/*
 * Saves the widget's settings and closes the configuration activity. It reads the preview text
 * size back from the view and puts it in a list with the view model's text color, background color
 * and padding. It then starts WidgetSettingsSaver on the view model's scope with that list,
 * reports success along with the widget id, and finishes the activity. create and invoke make a
 * fresh copy bound to the same activity and run it straight through.
 */
package app.widget2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.NonCancellable;
import android.content.Intent;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import java.util.List;

public final class WidgetSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetConfigurationActivity $activity;

    public WidgetSaveAction(WidgetConfigurationActivity widgetConfigurationActivity, Continuation continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetSaveAction(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetSaveAction widgetSaveAction = (WidgetSaveAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        widgetSaveAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Preview text size converted from pixels back to sp
        int textSize = (int) (this.$activity.getBinding().previewText.getTextSize() / this.$activity.getResources().getDisplayMetrics().scaledDensity);
        // The order matches what SavedSelectionLoader reads back: size, text color, background,
        // padding. With only four entries, padding sits at index 3, and the loader uses it because
        // index 4 is absent.
        List<Integer> listOf = CollectionsKt.listOf(new Integer[]{new Integer(textSize), (Integer) this.$activity.getViewModel().textColor.getValue(), (Integer) this.$activity.getViewModel().backgroundColor.getValue(), (Integer) this.$activity.getViewModel().padding.getValue()});
        WidgetConfigViewModel viewModel = this.$activity.getViewModel();
        // The values are captured in listOf first, so later view-model changes do not alter what
        // is saved.
        // Saving runs in the view model's scope but cannot be cancelled, so it completes after the
        // activity has finished.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), NonCancellable.INSTANCE, CoroutineStart.DEFAULT, new WidgetSettingsSaver(viewModel, this.$activity, listOf, null));
        // -1 is Activity.RESULT_OK, and "appWidgetId" is the value of
        // AppWidgetManager.EXTRA_APPWIDGET_ID, here carrying the view model's widget id.
        this.$activity.setResult(-1, new Intent().putExtra("appWidgetId", this.$activity.getViewModel().appWidgetId));
        // Runs right after launch returns, without waiting for the save to complete.
        this.$activity.finish();
        return Unit.INSTANCE;
    }
}
