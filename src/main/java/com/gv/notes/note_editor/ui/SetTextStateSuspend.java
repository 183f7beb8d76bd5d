/*
 * Suspend lambda that loads a NoteTitle into the title field: it sets the text, places the cursor,
 * adds a default hint when needed, then enables the field. It returns the EditText on success, or
 * null when the binding or the title field is missing.
 */
package com.gv.notes.note_editor.ui;

import android.content.Context;
import android.widget.EditText;

import kotlin.coroutines.Continuation;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

import app.editor.NoteSpans;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.text.StringsKt;

import app.editor.coroutines.NoteTitle;

public final class SetTextStateSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorFragment this$0;
    public final NoteTitle $textState;

    public SetTextStateSuspend(NoteEditorFragment noteEditorFragment, NoteTitle noteTitle, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
        this.$textState = noteTitle;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetTextStateSuspend(this.this$0, this.$textState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetTextStateSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        FragmentNoteEditorBinding noteEditorFragmentBinding = this.this$0.binding;
        String str = null;
        Object obj2 = null;
        if (noteEditorFragmentBinding != null) {
            EditText editText = noteEditorFragmentBinding.titleEditText;
            if (editText != null) {
                NoteTitle noteTitle = this.$textState;
                editText.setText(noteTitle.getText());
                Integer num = noteTitle.getCursorPosition();
                // With no stored cursor position the cursor goes to the end of the title; a
                // 5-character title puts it at 5.
                NoteSpans.setCursor(editText, num != null ? num.intValue() : noteTitle.getText().length());
                CharSequence hint = editText.getHint();
                // Only a null or blank hint is replaced, so a hint set elsewhere survives.
                if (hint == null || StringsKt.isBlank(hint)) {
                    Context context = editText.getContext();
                    if (context != null) {
                        str = context.getString(2131952056);
                        obj2 = str;
                    }
                    // If the view has no context, str stays null and the hint is set to null.
                    editText.setHint(str);
                }
                editText.setEnabled(true);
                obj2 = editText;
            }
        }
        // obj2 may briefly hold the hint string, but it is then overwritten with the EditText, so
        // a non-null result is always the field itself.
        return obj2;
    }
}
