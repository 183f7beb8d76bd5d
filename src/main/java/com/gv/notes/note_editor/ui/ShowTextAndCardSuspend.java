/*
 * Suspend lambda that writes a string into the editor card's text and then makes the card visible.
 * Each step reads the fragment binding again and skips itself when the binding or its view is
 * null, so with no view it does nothing and still returns Unit.
 */
package com.gv.notes.note_editor.ui;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.gv.notes.databinding.NoteEditorCardBinding;

import kotlin.coroutines.Continuation;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

public final class ShowTextAndCardSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorFragment this$0;
    public final String $text;

    public ShowTextAndCardSuspend(NoteEditorFragment noteEditorFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
        this.$text = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowTextAndCardSuspend(this.this$0, this.$text, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowTextAndCardSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // A null binding means the view is gone, and the text step is skipped.
        FragmentNoteEditorBinding noteEditorFragmentBinding = this.this$0.binding;
        if (noteEditorFragmentBinding != null) {
            NoteEditorCardBinding cardBinding = noteEditorFragmentBinding.cardBinding;
            if (cardBinding != null) {
                TextView textView = (TextView) cardBinding.cardText;
                if (textView != null) {
                    textView.setText(this.$text);
                }
            }
        }
        // Reading the binding again keeps this step independent of the first: a missing card text
        // does not stop the card from being shown.
        FragmentNoteEditorBinding noteEditorFragmentBinding2 = this.this$0.binding;
        if (noteEditorFragmentBinding2 != null) {
            NoteEditorCardBinding cardBinding2 = noteEditorFragmentBinding2.cardBinding;
            if (cardBinding2 != null) {
                View cardView = (CardView) cardBinding2.cardView;
                if (cardView != null) {
                    // 0 is View.VISIBLE; nothing in this lambda hides the card again.
                    cardView.setVisibility(0);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
