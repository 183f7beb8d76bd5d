/*
 * Resumes NoteRepository.toggleNotesPinned with null input. A long, an object and an iterator sit
 * in public fields next to label and result.
 */
package notes.model;

import java.util.Iterator;

public final class CountContinuation extends x4.c_2 {
    public long I$0;
    public Object L$1;
    public Iterator L$2;
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public CountContinuation(NoteRepository outer, v4.d_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before the call, and its result is returned unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.toggleNotesPinned(null, this);
    }
}
