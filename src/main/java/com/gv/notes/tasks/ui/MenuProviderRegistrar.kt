/*
 * Adds a menu provider for the tasks fragment to its activity, bound to the view lifecycle, and
 * does nothing when no activity is attached.
 */
package com.gv.notes.tasks.ui

import kotlinx.coroutines.CoroutineScope
import app.bridge.FragmentMenuProvider

internal class MenuProviderRegistrar(private val fragment: TasksFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = fragment.activity
        if (activity != null) {
            activity.addMenuProvider(FragmentMenuProvider(fragment, 3), fragment.viewLifecycleOwner)
        }
    }
}
