/*
 * Runs as a two-argument coroutine block. create binds a scope to a fresh copy that carries the
 * repository, index and delay. invokeSuspend then starts the title-index and text-index coroutines
 * in that scope.
 */
package app.editor.coroutines;

import P4.B_2;
import P4.E_2;

import r4.z_2;

/** Launches the two index-saving coroutines in the given scope. */
public final class EditorStartContinuation extends x4.i_2 implements E4.e_2 {

	public final int index;
	public final long delayMillis;
	public Object scope;
	public final BackStackRepository source;

	public EditorStartContinuation(BackStackRepository source, int index, long delayMillis, v4.d_2 continuation) {
		super(2, continuation);
		this.source = source;
		this.index = index;
		this.delayMillis = delayMillis;
	}

	@Override
	public final v4.d_2 create(Object scope, v4.d_2 continuation) {
		int index = this.index;
		long delayMillis = this.delayMillis;
		// A new instance is made on each call, so each run gets its own scope while sharing the
		// source, index and delay.
		EditorStartContinuation created = new EditorStartContinuation(this.source, index, delayMillis, continuation);
		created.scope = scope;
		return created;
	}

	@Override
	public final Object invoke(Object scope, Object continuation) {
		EditorStartContinuation created = (EditorStartContinuation) create((B_2) scope, (v4.d_2) continuation);
		z_2 unit = z_2.a;
		// Runs the body at once with unit; invoke returns unit whatever the body produced.
		created.invokeSuspend(unit);
		return unit;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		r4.a_2.e(result);
		B_2 scope = (B_2) this.scope;
		E_2.x(scope, null, null, new SaveTitleIndexContinuation(this.source, this.index, this.delayMillis, null), 3);
		E_2.x(scope, null, null, new SaveTextIndexContinuation(this.source, this.index, this.delayMillis, null), 3);
		return z_2.a;
	}
}
