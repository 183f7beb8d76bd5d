/*
 * A coroutine body that selects every note currently in the adapter's snapshot in the fragment's
 * SelectionTracker; invoke expects Unit as its first argument, and each run makes a fresh instance
 * through create.
 */
package com.gv.notes.notes.ui;

import androidx.recyclerview.selection.SelectionTracker;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import com.gv.notes.notes.data.database.Note;

import notes.model.NoteSelectionKey;

import java.util.HashSet;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class NotesSelectionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseNotesFragment this$0;

    public NotesSelectionLambda(BaseNotesFragment baseNotesFragment, Continuation continuation2) {
        super(2, continuation2);
        this.this$0 = baseNotesFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new NotesSelectionLambda(this.this$0, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NotesSelectionLambda) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BaseNotesFragment baseNotesFragment = this.this$0;
        // Only the items in the snapshot at this moment are selected; an empty snapshot selects
        // nothing.
        for (Note note : (List<Note>) baseNotesFragment.getAdapter().snapshot().getItems()) {
            long id = note.getId();
            // Each key gets its own new, empty set alongside the note's id, folder flag and pinned
            // flag.
            HashSet set = new HashSet<>();
            boolean isFolder = note.isFolder();
            boolean isPinned = note.isPinned();
            NoteSelectionKey noteSelectionKeyFromNote = new NoteSelectionKey(id, isFolder, isPinned, set);
            // Read on each pass; if no tracker is set, the loop runs through without selecting
            // anything.
            SelectionTracker selectionTracker = baseNotesFragment.getSelectionTracker();
            if (selectionTracker != null) {
                selectionTracker.select(noteSelectionKeyFromNote);
            }
        }
        return Unit.INSTANCE;
    }
}
