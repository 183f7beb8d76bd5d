/*
 * Resumes NoteRepository.pinNotes with null input and false. It keeps a boolean I$0, a pinned flag
 * and an iterator in public fields, and extends Kotlin's ContinuationImpl.
 */
package notes.model;

import java.util.Iterator;

public final class ToggleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public boolean I$0;
    public Iterator L$1;
    public final NoteRepository outer;
    public boolean pinned;
    public int label;
    public Object result;
    public NoteRepository repository;

    public ToggleContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns pinNotes' result unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.pinNotes(null, false, this);
    }
}
