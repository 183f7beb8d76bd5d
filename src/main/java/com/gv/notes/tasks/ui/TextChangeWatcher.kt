/*
 * Reloads the task list in the fragment's view lifecycle scope after every text edit. The
 * before-change and on-change callbacks do nothing.
 */
package com.gv.notes.tasks.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.lifecycleScope

/**
 * Text watcher.
 */
class TextChangeWatcher(private val fragment: TasksFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        fragment.loadTasks(fragment.viewLifecycleOwner.lifecycleScope)
    }
}
