/*
 * Resume frame for MoveThroughTextBackStack2.reduce. It records the resumed value, flags label's
 * top bit and re-enters reduce with itself.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MoveThroughTextContinuation extends ContinuationImpl {
    /**
     * L$0 to L$2 keep the editor state, a long and the action alive across a suspension inside
     * reduce.
     */
    public EditorState L$0;
    public long L$1;
    public MoveThroughTextBackStack2 L$2;
    public int label;
    public Object result;
    public final MoveThroughTextBackStack2 this$0;

    public MoveThroughTextContinuation(MoveThroughTextBackStack2 moveThroughTextBackStack2, Continuation continuation) {
        super(continuation);
        this.this$0 = moveThroughTextBackStack2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reduce(null, this);
    }
}
