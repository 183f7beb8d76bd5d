/*
 * Resume frame for NoteEditorFragment.findEditorText. On resume it stores the value, flags label
 * and re-enters findEditorText with itself; any return other than COROUTINE_SUSPENDED is wrapped
 * in FailureCheck.
 */
package com.gv.notes.note_editor.ui;

import coroutines.Continuation;

import internal.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import stdlib.FailureCheck;

public final class FindEditorTextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NoteEditorFragment this$0;

    public FindEditorTextContinuation(NoteEditorFragment noteEditorFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = noteEditorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label tells the re-entered method that this is a resume of its own frame.
        this.label |= Integer.MIN_VALUE;
        Object findEditorText = NoteEditorFragment.findEditorText(this.this$0, null, this);
        return findEditorText == CoroutineSingletons.COROUTINE_SUSPENDED ? findEditorText : new FailureCheck(findEditorText);
    }
}
