/*
 * Loads the widget settings saved in shared preferences into the view model's state flows.
 * invokeSuspend reads the string stored under prefsKey and splits it on ", ", keeping only the
 * parts that parse as integers. When any numbers remain, it writes them into textSize, textColor,
 * backgroundColor and padding. create and invoke make a fresh copy bound to the same view model,
 * and the body runs straight through without suspending.
 */
package app.widget2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.Iterator;

public final class SavedSelectionLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WidgetConfigViewModel this$0;

    public SavedSelectionLoader(WidgetConfigViewModel widgetConfigViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = widgetConfigViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SavedSelectionLoader(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SavedSelectionLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WidgetConfigViewModel widgetConfigViewModel = this.this$0;
        // A missing key gives null, and in that case no flow is touched and Unit is returned.
        String string = ((SharedPreferences) widgetConfigViewModel.prefs.getValue()).getString(widgetConfigViewModel.prefsKey, null);
        Unit unit = Unit.INSTANCE;
        if (string != null) {
            // Stored as a comma separated list: text size, text color, background color, padding
            Iterable parts = (Iterable) StringsKt.split(string, new String[]{", "}, false, 0);
            ArrayList arrayList = new ArrayList();
            Iterator it = parts.iterator();
            while (it.hasNext()) {
                // Parts that are not numbers are dropped, so later values move down a
                // position: "14, x, 5" keeps [14, 5].
                Integer parsed = StringsKt.toIntOrNull((String) it.next());
                if (parsed != null) {
                    arrayList.add(parsed);
                }
            }
            // An empty result becomes null so nothing is written: a stored "a, b" parses to no
            // numbers and leaves every flow as it was.
            if (!(!arrayList.isEmpty())) {
                arrayList = null;
            }
            if (arrayList != null) {
                // Values are written in stored order. For example, "14, -1, 0, 8" sets text size
                // 14, text color -1 and background 0.
                widgetConfigViewModel.textSize.setValue((Integer) arrayList.get(0));
                widgetConfigViewModel.textColor.setValue((Integer) arrayList.get(1));
                widgetConfigViewModel.backgroundColor.setValue((Integer) arrayList.get(2));
                // A value at index 4 is used as padding when there is one; otherwise index 3 is
                // used.
                Integer num = (Integer) CollectionsKt.getOrNull(arrayList, 4);
                // Tracing "14, -1, 0, 8": there is no index 4, so padding takes index 3 and
                // becomes 8. With "14, -1, 0, 8, 12" it would become 12.
                int paddingValue = num != null ? num.intValue() : ((Number) arrayList.get(3)).intValue();
                Integer boxedPadding = new Integer(paddingValue);
                MutableStateFlow padding = widgetConfigViewModel.padding;
                // getClass on a null padding flow throws a NullPointerException before setValue is
                // reached.
                padding.getClass();
                padding.setValue(boxedPadding);
            }
        }
        return unit;
    }
}
