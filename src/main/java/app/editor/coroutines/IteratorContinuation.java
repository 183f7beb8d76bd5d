/*
 * Keeps deleteByIds's state across suspensions, with iterator and source surviving between steps.
 * invokeSuspend stores the resumed value, sets label's sign bit, then calls deleteByIds on
 * delegate with a null first argument and this object.
 */
package app.editor.coroutines;

import java.util.Iterator;

/** Continuation for deleteByIds to track suspension points. */
public final class IteratorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public final BackStackRepository delegate;
	public Iterator iterator;
	public BackStackRepository source;
	public int label;
	public Object result;

	public IteratorContinuation(BackStackRepository delegate, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return delegate.deleteByIds(null, this);
	}
}
