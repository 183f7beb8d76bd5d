/*
 * Resume frame for MoveThroughTitleBackStack.reduce. It records the resumed value, flags label and
 * re-enters reduce with itself.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyTitleMoveContinuation extends ContinuationImpl {
    /**
     * L$0 to L$2 keep the editor state, a long and the action alive across a suspension inside
     * reduce.
     */
    public EditorState L$0;
    public long L$1;
    public MoveThroughTitleBackStack L$2;
    public int label;
    public Object result;
    public final MoveThroughTitleBackStack this$0;

    public ApplyTitleMoveContinuation(MoveThroughTitleBackStack moveThroughTitleBackStack2, Continuation continuation) {
        super(continuation);
        this.this$0 = moveThroughTitleBackStack2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reduce(null, this);
    }
}
