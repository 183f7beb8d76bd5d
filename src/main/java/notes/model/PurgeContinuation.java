/*
 * Resumes NoteRepository.touchNoteDate, passing 0 as the long argument. It extends Kotlin's
 * ContinuationImpl around its completion and keeps only label, result and repository.
 */
package notes.model;

public final class PurgeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public PurgeContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before calling, then returns that call's result.
        this.label |= Integer.MIN_VALUE;
        return this.outer.touchNoteDate(0L, this);
    }
}
