package com.gv.notes.note_editor.ui;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

import com.gv.notes.databinding.FragmentNoteEditorBinding;

/**
 * One listener class covers three behaviours chosen by type. Types 0 and 1 need a
 * FragmentNoteEditorBinding target, and other types need an EditText array. A mismatch throws
 * ClassCastException on focus change.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    public FocusChangeListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Types 0 and 1 behave the same: any focus change rebuilds the toolbar menu, whether focus
        // was gained or lost.
        switch (this.type) {
            case 0:
                ((FragmentNoteEditorBinding) this.target).toolbar.invalidateMenu();
                return;
            case 1:
                ((FragmentNoteEditorBinding) this.target).toolbar.invalidateMenu();
                return;
            default:
                // Material's DateSelector auto-hide: the keyboard hides once none of the fields has
                // focus.
                for (EditText editText : (EditText[]) this.target) {
                    if (editText.hasFocus()) {
                        return;
                    }
                }
                android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                        view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                return;
        }
    }
}
