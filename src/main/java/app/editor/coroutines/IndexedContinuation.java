/*
 * Keeps loadExistingSession's state across suspensions in item, index and savedCount.
 * invokeSuspend stores the resumed value, sets the sign bit of labelBits, and calls
 * loadExistingSession again with an index argument of 0 and this object.
 */
package app.editor.coroutines;

/** Continuation for loadExistingSession to track suspension points. */
public final class IndexedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public Object item;
	public int index;
	public int savedCount;
	public final BackStackRepository source;
	public int labelBits;
	public Object result;

	public IndexedContinuation(BackStackRepository source, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.source = source;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		labelBits |= Integer.MIN_VALUE;
		return source.loadExistingSession(0, this);
	}
}
