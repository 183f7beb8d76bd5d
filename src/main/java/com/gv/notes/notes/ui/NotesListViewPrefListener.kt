/*
 * Turns a change of the notesListView preference into an emission on listViewChanged; other keys
 * are ignored.
 */
package com.gv.notes.notes.ui

import android.content.SharedPreferences

class NotesListViewPrefListener(private val viewModel: NotesViewModel) : SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // tryEmit does not suspend, and its result is ignored.
        when(key) {
            "notesListView" -> viewModel.listViewChanged.tryEmit(Unit)
        }
    }
}
