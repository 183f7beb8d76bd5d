/*
 * Runs ValreVanAuthLambda or NavigateActionLambda on the main thread, chosen by a preference, but
 * only when the tabs map enables NotesMain_addNote.
 */
package com.gv.notes.notes.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddNoteAuthCheck(private val fragment: BaseNotesFragment<*>) {

    suspend fun run() {
        // A null tabs map or a missing key counts as disabled, and nothing runs.
        if (fragment.viewModelWrapper.getTabs()?.get("NotesMain_addNote") == true) {
            val useAuth = fragment.viewModelWrapper.preferences.getBoolean("valreVanUseAuth", false)
            if (useAuth) withContext(Dispatchers.Main) { ValreVanAuthLambda(fragment, null).invokeSuspend(Unit) }
            else withContext(Dispatchers.Main) { NavigateActionLambda(fragment, null).invokeSuspend(Unit) }
        }
    }
}
