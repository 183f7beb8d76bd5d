/*
 * Resume frame for NoteEditorFragment.applyNoteText. On resume it stores the value it was resumed
 * with, flags label, and re-enters applyNoteText with itself; a return that is not
 * COROUTINE_SUSPENDED is wrapped in FailureCheck.
 */
package com.gv.notes.note_editor.ui;

import coroutines.Continuation;

import internal.ContinuationImpl;

import intrinsics.CoroutineSingletons;

import stdlib.FailureCheck;

public final class ApplyNoteTextContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final NoteEditorFragment this$0;

    public ApplyNoteTextContinuation(NoteEditorFragment noteEditorFragment, Continuation continuation) {
        super(continuation);
        this.this$0 = noteEditorFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of label marks the frame as resuming, so the re-entered method reuses this
        // object rather than building a new one.
        this.label |= Integer.MIN_VALUE;
        Object applyNoteText = NoteEditorFragment.applyNoteText(this.this$0, null, this);
        return applyNoteText == CoroutineSingletons.COROUTINE_SUSPENDED ? applyNoteText : new FailureCheck(applyNoteText);
    }
}
