package app.widget2;

import P4.B_2;
import S4.v0_2;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Iterator;
import r4.z_2;

public final class SavedSelectionLoader extends x4.i_2 implements E4.e_2 {
    public final WidgetConfigViewModel this$0;

    public SavedSelectionLoader(WidgetConfigViewModel widgetConfigViewModel, v4.d_2 continuation) {
        super(2, continuation);
        this.this$0 = widgetConfigViewModel;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        return new SavedSelectionLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedSelectionLoader) create((B_2) obj, (v4.d_2) obj2)).invokeSuspend(z_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        WidgetConfigViewModel widgetConfigViewModel = this.this$0;
        // When nothing is stored, the view-model values keep their current contents.
        String string = ((SharedPreferences) widgetConfigViewModel.prefs.getValue()).getString(widgetConfigViewModel.prefsKey, null);
        z_2 unit = z_2.a;
        if (string != null) {
            // Stored as a comma separated list: text size, text color, background color, padding
            Iterable parts = (Iterable) N4.g_2.R0(string, new String[]{", "});
            ArrayList arrayList = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                // Parts for which r0 returns null are dropped, so later values move down a
                // position: "14, x, 5" keeps [14, 5].
                Integer parsed = N4.n_2.r0((String) it.next());
                if (parsed != null) {
                    arrayList.add(parsed);
                }
            }
            // A list with no numbers counts the same as nothing stored.
            if (!(!arrayList.isEmpty())) {
                arrayList = null;
            }
            if (arrayList != null) {
                widgetConfigViewModel.textSize.k(arrayList.get(0));
                widgetConfigViewModel.textColor.k(arrayList.get(1));
                widgetConfigViewModel.backgroundColor.k(arrayList.get(2));
                // A value at index 4 is used as padding when K returns one; otherwise index 3 is
                // used.
                Integer num = (Integer) s4.l_2.K(4, arrayList);
                int paddingValue = num != null ? num.intValue() : ((Number) arrayList.get(3)).intValue();
                Integer boxedPadding = new Integer(paddingValue);
                v0_2 padding = widgetConfigViewModel.padding;
                padding.getClass();
                padding.l(null, boxedPadding);
            }
        }
        return unit;
    }
}
