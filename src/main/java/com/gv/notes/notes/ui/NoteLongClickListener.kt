/*
 * A long press runs AddNoteAuthCheck on an IO coroutine in the fragment's view lifecycle scope,
 * and returning true consumes the press.
 */
package com.gv.notes.notes.ui

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NoteLongClickListener(
    private val fragment: BaseNotesFragment<*>
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            AddNoteAuthCheck(fragment = fragment).run()
        }
        return true
    }
}
