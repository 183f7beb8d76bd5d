/*
 * Resets an EditText: it clears the text, drops focus and hides the keyboard, with both actionType
 * branches running the same three steps. It takes no arguments, so it fits wherever a () -> Unit
 * callback is expected.
 */
package com.gv.notes.notes.ui

import android.widget.EditText
import app.editor.hideKeyboard

class ClearEditTextAction(
    private val editText: EditText,
    private val actionType: Int
) : () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                editText.apply {
                    text.clear()
                    clearFocus()
                    hideKeyboard()
                }
            }
            else -> {
                editText.apply {
                    text.clear()
                    clearFocus()
                    hideKeyboard()
                }
            }
        }
    }
}
