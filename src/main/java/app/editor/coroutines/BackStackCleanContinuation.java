/*
 * Holds cleanBackStack's state across suspensions. invokeSuspend stores the resumed value and
 * calls cleanBackStack again with this object, whose fields keep the worker, the indices, an index
 * and a count.
 */
package app.editor.coroutines;

import com.gv.notes.note_editor.data.BackStackCleanWorker;

/** Continuation for cleanBackStack to track suspension points. */
public final class BackStackCleanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

	public BackStackCleanWorker cleanupWorker;
	public int[] savedIndices;
	public int savedIndex;
	public int savedCount;
	public Object result;
	public int labelBits;
	public final BackStackCleanWorker worker;

	public BackStackCleanContinuation(BackStackCleanWorker worker, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.worker = worker;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets only the sign bit, so the lower resume bits stay as they were.
		labelBits |= Integer.MIN_VALUE;
		return worker.cleanBackStack(this);
	}
}
