/*
 * Reloads the fragment's paging data after every text edit, in the view lifecycle scope so loading
 * stops with the view; the other two callbacks do nothing.
 */
package com.gv.notes.notes.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope

class NoteTextWatcher(private val fragment: BaseNotesFragment<*>) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Call the loadPagingData method from the fragment
        fragment.loadPagingData(scope = fragment.viewLifecycleOwner.lifecycleScope)
    }
}
