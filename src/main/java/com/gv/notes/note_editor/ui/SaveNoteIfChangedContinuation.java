/*
 * Resume frame for NoteEditorViewModel.saveNoteIfChanged. It stores the resumed value, sets
 * label's top bit so the method reuses this frame, and calls back in.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveNoteIfChangedContinuation extends ContinuationImpl {
    /**
     * Holds the view model across the suspension point.
     */
    public NoteEditorViewModel L$0;
    public int label;
    public Object result;
    public final NoteEditorViewModel this$0;

    public SaveNoteIfChangedContinuation(NoteEditorViewModel noteEditorViewModel, Continuation continuation) {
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
