/*
 * Resumes NoteRepository.insertNote with every reference argument null and every boolean false. It
 * keeps a Note in a field and extends Kotlin's ContinuationImpl around its completion.
 */
package notes.model;

import com.gv.notes.notes.data.database.Note;

public final class SaveNoteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final NoteRepository outer;
    public int label;
    public Note note;
    public Object result;
    public NoteRepository repository;

    public SaveNoteContinuation(NoteRepository outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then returns whatever insertNote returns.
        this.label |= Integer.MIN_VALUE;
        return this.outer.insertNote(null, null, null, null, null, null, false, false, false, null, this);
    }
}
