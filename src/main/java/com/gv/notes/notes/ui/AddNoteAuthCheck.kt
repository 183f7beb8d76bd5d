package com.gv.notes.notes.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddNoteAuthCheck(private val fragment: BaseNotesFragment<*>) {

    suspend fun run() {
        // Acts only when the tab map holds true for the add-note tab; a null map or a missing key
        // does nothing.
        if (fragment.getViewModel().getTabs()?.get("NotesMain_addNote") == true) {
            val useAuth = fragment.getViewModel().getPreferences().getBoolean("valreVanUseAuth", false)
            if (useAuth) withContext(Dispatchers.Main) { ValreVanAuthLambda(fragment).run() }
            else withContext(Dispatchers.Main) { LoadNewNoteLambda(fragment).run() }
        }
    }
}
