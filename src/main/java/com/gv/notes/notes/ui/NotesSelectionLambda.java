package com.gv.notes.notes.ui;

import selection.NoteSelectionTracker;

import app.coroutine.context.Continuation2;

import functions.SuspendFunction2;

import com.gv.notes.notes.data.database.Note;

import notes.model.NoteSelectionKey;

import java.util.HashSet;
import java.util.List;

import runtime.ResultKt;
import runtime.Unit;

import coroutines.SuspendLambda;

/**
 * Selects every note in the adapter's current snapshot. Notes outside the snapshot are left alone,
 * and an empty snapshot selects nothing.
 */
public final class NotesSelectionLambda extends SuspendLambda implements SuspendFunction2 {
    public final BaseNotesFragment this$0;

    public NotesSelectionLambda(BaseNotesFragment baseNotesFragment, Continuation2 continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        return new NotesSelectionLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotesSelectionLambda) create((Unit) obj, (Continuation2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BaseNotesFragment baseNotesFragment = this.this$0;
        for (Note note : (List<Note>) baseNotesFragment.getAdapter().snapshot().items) {
            long id = note.id;
            // Each key gets its own new, empty set, so keys never share one.
            HashSet set = new HashSet<>();
            boolean pinned = note.pinned;
            boolean locked = note.locked;
            NoteSelectionKey noteSelectionKeyFromNote = new NoteSelectionKey(id, pinned, locked, set);
            // The tracker is read again for each note. If it is null, the loop still runs over all
            // notes but selects none.
            NoteSelectionTracker selectionTracker = baseNotesFragment.selectionTracker;
            if (selectionTracker != null) {
                selectionTracker.select(noteSelectionKeyFromNote);
            }
        }
        return Unit.INSTANCE;
    }
}
