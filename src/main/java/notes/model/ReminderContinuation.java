/*
 * Resumes NoteRepository.moveNotesToFolder with two null arguments. A Long, a Note and an iterator
 * sit in public fields, and the object extends Kotlin's ContinuationImpl around its completion.
 */
package notes.model;

import com.gv.notes.notes.data.database.Note;

import java.util.Iterator;

public final class ReminderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Long L$0;
    public Note L$1;
    public Iterator L$2;
    public final NoteRepository outer;
    public int label;
    public Object result;
    public NoteRepository repository;

    public ReminderContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns whatever moveNotesToFolder returns.
        this.label |= Integer.MIN_VALUE;
        return this.outer.moveNotesToFolder(null, null, this);
    }
}
