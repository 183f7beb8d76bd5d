/*
 * Resume frame for NoteEditorViewModel.applyStateUpdate. It stores the resumed value, flags
 * label's top bit and calls back in with itself, returning that call's result unchanged.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApplyStateUpdateContinuation extends ContinuationImpl {
    /**
     * Holds the view model across a suspension point so applyStateUpdate can read it back after
     * resuming.
     */
    public NoteEditorViewModel L$0;
    public int label;
    public Object result;
    public final NoteEditorViewModel this$0;

    public ApplyStateUpdateContinuation(NoteEditorViewModel noteEditorViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = noteEditorViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.applyStateUpdate((kotlin.jvm.functions.Function2) null, this);
    }
}
