/*
 * Keeps getLatestId's resume state. invokeSuspend records the resumed value in result, sets
 * label's sign bit without touching its lower bits, and calls getLatestId again on the same
 * repository.
 */
package app.editor.coroutines;

/** Continuation for getLatestId to track suspension points. */
public final class DelegateContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public final BackStackRepository source;
	public int label;
	public Object result;

	public DelegateContinuation(BackStackRepository source, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.source = source;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return source.getLatestId(this);
	}
}
