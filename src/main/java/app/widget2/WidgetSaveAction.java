package app.widget2;

import P4.B_2;
import P4.v0_2;
import android.content.Intent;
import com.gv.notes.widget.ui.WidgetConfigurationActivity;
import java.util.List;
import r4.z_2;

public final class WidgetSaveAction extends x4.i_2 implements E4.e_2 {
    public final WidgetConfigurationActivity $activity;

    public WidgetSaveAction(WidgetConfigurationActivity widgetConfigurationActivity, v4.d_2 continuation) {
        super(2, continuation);
        this.$activity = widgetConfigurationActivity;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        return new WidgetSaveAction(this.$activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WidgetSaveAction widgetSaveAction = (WidgetSaveAction) create((B_2) obj, (v4.d_2) obj2);
        z_2 unit = z_2.a;
        widgetSaveAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        // Preview text size converted from pixels back to sp
        int textSize = (int) (this.$activity.getBinding().previewText.getTextSize() / this.$activity.getResources().getDisplayMetrics().scaledDensity);
        // The order must stay text size, text color, background color, padding, because
        // SavedSelectionLoader reads values back by position.
        List<Integer> listOf = s4.m_2.s(new Integer[]{new Integer(textSize), (Integer) this.$activity.getViewModel().textColor.getValue(), (Integer) this.$activity.getViewModel().backgroundColor.getValue(), (Integer) this.$activity.getViewModel().padding.getValue()});
        WidgetConfigViewModel viewModel = this.$activity.getViewModel();
        // The values are captured in listOf first, so later view-model changes do not alter what
        // is saved.
        r0.c_2.r0(viewModel, v0_2.d, new LoadNoteTextCoroutine(viewModel, this.$activity, listOf, null), 2);
        // -1 is RESULT_OK. A widget configuration result must carry the appWidgetId extra.
        this.$activity.setResult(-1, new Intent().putExtra("appWidgetId", this.$activity.getViewModel().appWidgetId));
        this.$activity.finish();
        return z_2.a;
    }
}
