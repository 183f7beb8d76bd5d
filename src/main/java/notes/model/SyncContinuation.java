/*
 * Resumes NoteRepository.deleteNotesByIds with null input. A long, an object and an iterator sit
 * in public fields, and the object extends Kotlin's ContinuationImpl around its completion.
 */
package notes.model;

import java.util.Iterator;

public final class SyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long I$0;
    public Object L$1;
    public Iterator L$2;
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public SyncContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns whatever deleteNotesByIds returns.
        this.label |= Integer.MIN_VALUE;
        return this.outer.deleteNotesByIds(null, this);
    }
}
