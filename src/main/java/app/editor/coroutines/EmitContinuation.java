/*
 * Keeps TransformingCollector.emit's resume state. invokeSuspend saves the resumed value, sets
 * label's sign bit while keeping its lower bits, and calls emit again on the same collector with a
 * null value.
 */
package app.editor.coroutines;

import app.flow.TransformingCollector;

/** Continuation for emit to track suspension points. */
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
	public int label;
	public Object result;
	public final TransformingCollector flow;

	public EmitContinuation(TransformingCollector flow, kotlin.coroutines.Continuation continuation) {
		super(continuation);
		this.flow = flow;
	}

	@Override
	public final Object invokeSuspend(final Object result) {
		this.result = result;
		label |= Integer.MIN_VALUE;
		return flow.emit(null, this);
	}
}
