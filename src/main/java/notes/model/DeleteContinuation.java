/*
 * Resumes NoteRepository.insertNotesFromEntries with null input, holding an iterator in L$0. The
 * object extends Kotlin's ContinuationImpl around the completion it is given.
 */
package notes.model;

import java.util.Iterator;

public final class DeleteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Iterator L$0;
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public DeleteContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns whatever insertNotesFromEntries returns.
        this.label |= Integer.MIN_VALUE;
        return this.outer.insertNotesFromEntries(null, this);
    }
}
