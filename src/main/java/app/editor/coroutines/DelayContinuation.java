/*
 * Keeps loadNoteBackStack's state between suspensions. On resume, the value goes into result and
 * loadNoteBackStack is called again with this object, which also holds a delay and a source.
 */
package app.editor.coroutines;

/** Continuation for loadNoteBackStack to track suspension points. */
public final class DelayContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public final BackStackRepository delegate;
	public int label;
	public long delay;
	public BackStackRepository source;
	public Object result;

	public DelayContinuation(BackStackRepository delegate, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.delegate = delegate;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return delegate.loadNoteBackStack(0L, this);
	}
}
