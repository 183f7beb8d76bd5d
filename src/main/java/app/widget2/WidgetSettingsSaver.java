package app.widget2;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import java.util.List;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import updater.WidgetUpdaterKt;

/**
 * Stores a configured widget in the "Widgets" preferences: its look as "text size, text color,
 * background color, padding" (the order SavedSelectionLoader reads back) and the chosen note id,
 * then redraws the widget.
 */
public final class WidgetSettingsSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetConfigViewModel viewModel;
    public final WidgetConfigurationActivity $activity;
    public final List<Integer> values;

    public WidgetSettingsSaver(WidgetConfigViewModel viewModel, WidgetConfigurationActivity activity, List<Integer> values, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.$activity = activity;
        this.values = values;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WidgetSettingsSaver(this.viewModel, this.$activity, this.values, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WidgetSettingsSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WidgetConfigViewModel widgetConfigViewModel = this.viewModel;
        SharedPreferences.Editor editor = ((SharedPreferences) widgetConfigViewModel.prefs.getValue()).edit();
        editor.putString(widgetConfigViewModel.prefsKey, TextUtils.join(", ", this.values));
        Long noteId = widgetConfigViewModel.selectedNoteId.getValue();
        // Without a chosen note the widget keeps showing its placeholder text.
        if (noteId != null) {
            editor.putLong(widgetConfigViewModel.preferenceKey, noteId.longValue());
        }
        // Written synchronously, so the redraw below reads the new values.
        editor.commit();
        Context context = widgetConfigViewModel.getApplication();
        WidgetUpdaterKt.updateAppWidget(context, AppWidgetManager.getInstance(context), widgetConfigViewModel.appWidgetId);
        return Unit.INSTANCE;
    }
}
