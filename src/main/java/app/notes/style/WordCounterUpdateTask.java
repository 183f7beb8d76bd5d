/*
 * Coroutine body that rewrites one color field inside the word counter's comma-separated parameter
 * string and saves it. index picks which of four fields changes: 0 and 1 touch positions 3 and 4
 * using getColors(), while 2 and 3 touch positions 5 and 6 using getBackgroundColors(). The other
 * position of the pair is filled from the matching Pair half. The string is then rejoined with
 * commas and passed to saveParams.
 */
package app.notes.style;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

	public final class WordCounterUpdateTask extends SuspendLambda implements Function2<Object, Object, Object>  {
	    /**
	     * Ranges from 0 to 3; any other value leaves the parameters unchanged.
	     */
	    public final int index;
	    public final WordCounterSettingsFragment fragment;
	    public final int value;

	    public WordCounterUpdateTask(int index, WordCounterSettingsFragment fragment, int value, Continuation continuation) {
	        super(2, continuation);
	        this.index = index;
	        this.fragment = fragment;
	        this.value = value;
	    }

	    @Override
	    public final Continuation create(Object obj, Continuation continuation) {
		    WordCounterSettingsFragment fragment = this.fragment;
		    int value = this.value;
		    return new WordCounterUpdateTask(index, fragment, value, continuation);
	    }

	    @Override
	    public final Object invoke(Object obj, Object obj2) {
	        // Runs the body synchronously and returns Unit; the scope argument is cast but not
	        // used.
	        WordCounterUpdateTask coroutine = (WordCounterUpdateTask) create((CoroutineScope) obj, (Continuation) obj2);
	        Unit unit = Unit.INSTANCE;
	        coroutine.invokeSuspend(unit);
	        return unit;
	    }

	    @Override
	    public final Object invokeSuspend(Object obj) {


		    WordCounterSettingsFragment fragment;


		    ResultKt.throwOnFailure(obj);
	        int index = this.index;
		    WordCounterSettingsFragment wordCounterSettings = this.fragment;
		    int i = value;



		    // Params are comma separated; slots 3-4 hold the colors, slots 5-6 the background colors
		    switch (index) {
			    case 0:

				    fragment = wordCounterSettings;

				    // Read before the split; its second half is written to position 4, while value
				    // goes to position 3.
				    Pair cc = fragment.getColors();

				    Integer textSizeValue = new Integer(i);

				    // split with limit 0 keeps every field, empty ones included. The list needs at
				    // least five entries here, or set throws IndexOutOfBoundsException.
				    List list = CollectionsKt.toMutableList((Collection) StringsKt.split(fragment.getParams(), new String[]{","}, false, 0));
				    list.set(3, String.valueOf(textSizeValue.intValue()));
				    list.set(4, String.valueOf(((Number) cc.getSecond()).intValue()));

				    // Only the separator differs from joinToString's defaults: prefix, postfix, limit,
				    // truncation and transform are passed as the defaults, and the fields are joined back
				    // with plain commas.
				    String params = CollectionsKt.joinToString(list, ",", "", "", -1, "...", null);
				    fragment.saveParams(params);

				    break;
			    case 1:

				    fragment = wordCounterSettings;

				    Pair cc2 = fragment.getColors();

				    Integer textSizeValue2 = new Integer(i);

				    List list2 = CollectionsKt.toMutableList((Collection) StringsKt.split(fragment.getParams(), new String[]{","}, false, 0));
				    list2.set(3, String.valueOf(((Number) cc2.getFirst()).intValue()));
				    // Example: params a,b,c,10,20,30,40 with value 99 and getColors() = (11, 22)
				    // gives a,b,c,11,99,30,40, so position 3 is taken from the pair rather than
				    // kept from params.
				    list2.set(4, String.valueOf(textSizeValue2.intValue()));

				    String params2 = CollectionsKt.joinToString(list2, ",", "", "", -1, "...", null);
				    fragment.saveParams(params2);
				    break;
			    case 2:

				    fragment = wordCounterSettings;

				    Pair cc3 = fragment.getBackgroundColors();

				    Integer textSizeValue3 = new Integer(i);

				    // Positions 5 and 6 need at least seven fields in params.
				    List list3 = CollectionsKt.toMutableList((Collection) StringsKt.split(fragment.getParams(), new String[]{","}, false, 0));
				    list3.set(5, String.valueOf(textSizeValue3.intValue()));
				    list3.set(6, String.valueOf(((Number) cc3.getSecond()).intValue()));

				    String params3 = CollectionsKt.joinToString(list3, ",", "", "", -1, "...", null);
				    fragment.saveParams(params3);
				    break;
			    case 3:

				    fragment = wordCounterSettings;

				    Pair cc4 = fragment.getBackgroundColors();

				    Integer textSizeValue4 = new Integer(i);

				    List list4 = CollectionsKt.toMutableList((Collection) StringsKt.split(fragment.getParams(), new String[]{","}, false, 0));
				    list4.set(5, String.valueOf(((Number) cc4.getFirst()).intValue()));
				    // Mirror of case 2: the first background half goes to position 5 and value to
				    // position 6.
				    list4.set(6, String.valueOf(textSizeValue4.intValue()));

				    String params4 = CollectionsKt.joinToString(list4, ",", "", "", -1, "...", null);
				    fragment.saveParams(params4);
				    break;
		    }
	        // Every index ends here, but only cases 0 to 3 call saveParams.
	        return Unit.INSTANCE;
	    }
	}
