package com.gv.notes.note_editor.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuProviderSetupCoroutine(private val fragment: NoteEditorFragment) {
    suspend fun run(value: List<Any?>) {
        // A non-null cachedState marks the provider as already added, so later runs only
        // invalidate the menu on Main.
        if (fragment.cachedState!=null) {
            withContext(Dispatchers.Main, InvalidateMenuSuspend(fragment, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Any?)
        } else {

            val provider = NoteEditorMenuProvider(fragment)
            fragment.cachedState = provider
            // Tying the provider to the view lifecycle owner removes it when that view is
            // destroyed.
            // Adding it builds the menu's views, so it is done on Main.
            withContext(Dispatchers.Main) {
            fragment.binding?.toolbar?.addMenuProvider(
                provider,
                fragment.viewLifecycleOwner
            )
            }


        }
    }
}
