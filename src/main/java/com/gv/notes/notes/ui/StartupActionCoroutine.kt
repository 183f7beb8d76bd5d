package com.gv.notes.notes.ui

/**
 * Runs once the list has its first page after a note was saved from the editor: the list goes back
 * to its top, where the saved note now stands.
 */
class StartupActionCoroutine(private val fragment: BaseNotesFragment<*>) {

    fun run() {
        fragment.recyclerView?.scrollToPosition(0)
    }
}
