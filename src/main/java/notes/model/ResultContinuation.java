/*
 * Resumes NoteRepository.getAllNotes and wraps what it gets back. An iterator is kept in L$1 next
 * to label and result.
 */
package notes.model;

import java.util.Iterator;

public final class ResultContinuation extends x4.c_2 {
    public Iterator L$1;
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public ResultContinuation(NoteRepository outer, v4.d_2 completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // When getAllNotes returns w4.a_2.COROUTINE_SUSPENDED, that value is passed back as it is;
        // any other value is wrapped in a new r4.m_2.
        Object allNotes = this.outer.getAllNotes(this);
        return allNotes == w4.a_2.COROUTINE_SUSPENDED ? allNotes : new r4.m_2(allNotes);
    }
}
