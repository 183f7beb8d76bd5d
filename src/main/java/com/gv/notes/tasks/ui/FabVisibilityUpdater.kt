/*
 * Switches the bottom controls by action mode: in action mode the FAB and the hide and move
 * buttons hide while the action bar shows; otherwise the fragment restores the FAB and hints.
 */
package com.gv.notes.tasks.ui

import android.view.View

internal class FabVisibilityUpdater(private val fragment: TasksFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(isActionMode: Boolean) {
        if (isActionMode) {
            with(fragment.binding!!) {
                fab.hide()
                actionMode.setHideAndMoveButtonsVisibility(false)
            }
        } else {
            fragment.showFabAndHints()
        }
        fragment.binding!!.actionMode.visibility = if (isActionMode) View.VISIBLE else View.GONE
    }
}
