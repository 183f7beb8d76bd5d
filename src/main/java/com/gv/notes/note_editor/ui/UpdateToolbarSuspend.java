/*
 * Suspend lambda that refreshes the editor chrome after a state change. When the fragment is
 * locked it may reveal the title field, rebuilds the toolbar menu, updates editability and shows
 * the keyboard only if changes are pending. When unlocked it updates editability, shows the
 * keyboard, and shows or hides the title field depending on the title argument.
 */
package com.gv.notes.note_editor.ui;

import android.os.BaseBundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import kotlin.coroutines.Continuation;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.text.StringsKt;

public final class UpdateToolbarSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NoteEditorFragment this$0;

    public UpdateToolbarSuspend(NoteEditorFragment noteEditorFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = noteEditorFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new UpdateToolbarSuspend(this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateToolbarSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        View view;
        Toolbar toolbar;
        View view2;
        ResultKt.throwOnFailure(obj);
        NoteEditorFragment noteEditorFragment = this.this$0;
        // isLocked picks the branch; the binding may be null in either branch, and each view step
        // then skips itself.
        if (noteEditorFragment.isLocked()) {
            // The title field is made visible only when isLoading is true and the current title is
            // not blank; a title of only spaces leaves the field as it was.
            if (((Boolean) noteEditorFragment.getViewModel().isLoading().getValue()).booleanValue() && !StringsKt.isBlank(((EditorState) noteEditorFragment.getViewModel().getUiStateFlow().getValue()).getNoteTitle().getText())) {
                FragmentNoteEditorBinding noteEditorFragmentBinding = noteEditorFragment.binding;
                if (noteEditorFragmentBinding != null && (view2 = noteEditorFragmentBinding.titleEditText) != null) {
                    view2.setVisibility(0);
                }
            }
            FragmentNoteEditorBinding noteEditorFragmentBinding2 = noteEditorFragment.binding;
            if (noteEditorFragmentBinding2 != null && (toolbar = noteEditorFragmentBinding2.toolbar) != null) {
                toolbar.invalidateMenu();
            }
            noteEditorFragment.updateEditorEditability();
            // In the locked branch the keyboard appears only when getHasPendingChanges is true.
            if (((Boolean) noteEditorFragment.getViewModel().getHasPendingChanges().getValue()).booleanValue()) {
                noteEditorFragment.showKeyboardAndFocus();
            }
        } else {
            // In both branches editability is updated before the keyboard is requested.
            noteEditorFragment.updateEditorEditability();
            noteEditorFragment.showKeyboardAndFocus();
            FragmentNoteEditorBinding noteEditorFragmentBinding3 = noteEditorFragment.binding;
            if (noteEditorFragmentBinding3 != null && (view = noteEditorFragmentBinding3.titleEditText) != null) {
                BaseBundle arguments = noteEditorFragment.getArguments();
                // A missing arguments bundle or title entry gives 8 (View.GONE); any title string,
                // even an empty one, gives 0 (View.VISIBLE).
                view.setVisibility((arguments != null ? arguments.getString("title") : null) == null ? 8 : 0);
            }
        }
        return Unit.INSTANCE;
    }
}
