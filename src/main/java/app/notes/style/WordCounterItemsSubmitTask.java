/*
 * Coroutine body that submits a fixed list of items to the word counter settings adapter. On each
 * run, the fragment's adapter holder is read with getValue() and cast to StyleConfiguratorAdapter.
 * create passes the same items into a new task, and invoke runs it immediately and returns Unit.
 */
package app.notes.style;

import coroutines.CoroutineScope;

import continuations.Continuation;

import com.gv.notes.settings.ui.adapters.StyleConfiguratorAdapter;
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment;

import functions.Function2;

import java.util.List;

import core.ResultKt;
import core.Unit;

import builders.ListBuilder;

import lambdas.SuspendLambda;

public final class WordCounterItemsSubmitTask extends SuspendLambda implements Function2 {

	/**
	 * Declared as List but only set from the constructor's ListBuilder, so the cast in create
	 * holds.
	 */
	public final List items;
	public final WordCounterSettingsFragment fragment;

	public WordCounterItemsSubmitTask(WordCounterSettingsFragment fragment, ListBuilder items, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.items = items;
    }

	@Override
	public final Continuation create(Object obj, Continuation completion) {
		return new WordCounterItemsSubmitTask(fragment, (ListBuilder) items, completion);
    }

	@Override
	public final Object invoke(Object obj, Object obj2) {
        WordCounterItemsSubmitTask coroutine = (WordCounterItemsSubmitTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

	@Override
	public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
		((StyleConfiguratorAdapter) fragment.adapter.getValue()).submitList(items);
        return Unit.INSTANCE;
    }
}
