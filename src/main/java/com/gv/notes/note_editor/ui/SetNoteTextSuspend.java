/*
 * Suspend lambda that loads a note into the fragment's body editor: it sets the text, places the
 * cursor, enables the field and supplies a default hint. It returns the NoteEditText it filled, or
 * null when the binding or the field is absent. create copies the captured fragment, text,
 * NoteText and context into a fresh instance, and invoke runs it straight away.
 */
package com.gv.notes.note_editor.ui;

import android.content.Context;

import com.gv.notes.main.ui.custom_views.NoteEditText;
import com.gv.notes.note_editor.data.NoteText;

import kotlin.coroutines.Continuation;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

import app.editor.NoteSpans;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.text.StringsKt;

public final class SetNoteTextSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorFragment this$0;
    public final Context $context;
    public final NoteText $noteText;
    public final CharSequence $text;

    public SetNoteTextSuspend(NoteEditorFragment noteEditorFragment, CharSequence charSequence, NoteText noteText, Context context, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
        this.$text = charSequence;
        this.$noteText = noteText;
        this.$context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetNoteTextSuspend(this.this$0, this.$text, this.$noteText, this.$context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetNoteTextSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FragmentNoteEditorBinding noteEditorFragmentBinding = this.this$0.binding;
        NoteEditText noteEditText = null;
        // A null binding means the fragment has no view; every step is skipped and null comes
        // back.
        if (noteEditorFragmentBinding != null) {
            NoteEditText noteEditText2 = noteEditorFragmentBinding.noteEditText;
            if (noteEditText2 != null) {
                CharSequence charSequence = this.$text;
                NoteText noteText = this.$noteText;
                Context context = this.$context;
                // The cursor is placed only after setText, because setText replaces the content
                // the position refers to.
                noteEditText2.setText(charSequence);
                Integer num = noteText.getCursorPosition();
                // A null cursor position puts the cursor at the end of the note's own text; a
                // 12-character note gives position 12. The length is taken from noteText, not from
                // the text just set.
                NoteSpans.setCursor(noteEditText2, num != null ? num.intValue() : noteText.getText().length());
                noteEditText2.setEnabled(true);
                CharSequence hint = noteEditText2.getHint();
                // A hint already set on the field is kept; only a null or blank one, such as three
                // spaces, is replaced by a string resource.
                if (hint == null || StringsKt.isBlank(hint)) {
                    noteEditText2.setHint(context.getString(2131952054));
                }
                noteEditText = noteEditText2;
            }
        }
        // Null here means no binding or editor was available, so nothing changed on screen.
        return noteEditText;
    }
}
