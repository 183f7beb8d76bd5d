/*
 * Resumes NoteRepository.updateNote with id 0 and null arguments. It keeps an object, a String and
 * a List of text spans in public fields, and extends Kotlin's ContinuationImpl.
 */
package notes.model;

import java.util.List;

public final class SearchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;
    public Object data;
    public String text;
    public List textSpans;

    public SearchContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns updateNote's result unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.updateNote(0L, null, null, null, this);
    }
}
