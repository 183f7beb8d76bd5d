package app.editor.coroutines;

import java.util.Iterator;

/** Continuation for deleteByIds to track suspension points. */
public final class IteratorContinuation extends x4.c_2 {
	public final BackStackRepository delegate;
	public Iterator iterator;
	public BackStackRepository source;
	public int label;
	public Object result;

	public IteratorContinuation(BackStackRepository delegate, v4.d_2 continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		// Sets the sign bit of label; deleteByIds is re-entered with null in place of the ids and
		// this object.
		label |= Integer.MIN_VALUE;
		return delegate.deleteByIds(null, this);
	}
}
