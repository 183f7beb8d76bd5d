/*
 * Resume frame that re-enters NoteEditorViewModel.saveNoteIfChanged with itself after storing the
 * resumed value and flagging label's top bit.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveNoteContinuation extends ContinuationImpl {
    /**
     * Keeps the view model alive across the suspension point.
     */
    public NoteEditorViewModel L$0;
    public int label;
    public Object result;
    public final NoteEditorViewModel this$0;

    public SaveNoteContinuation(NoteEditorViewModel noteEditorViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = noteEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveNoteIfChanged(this);
    }
}
