/*
 * Forwards a touch-down on a row to a callback on its adapter, with the action code choosing the
 * adapter and holder types: 0 for CheckItemAdapter, 1 for NoteEditorMenuAdapter, and any other
 * code for TasksAdapter.
 */
package com.gv.notes.settings.ui.adapters

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.tasks.ui.TaskCardHolder
import com.gv.notes.tasks.ui.TasksAdapter

class TouchDownListener(
    private val adapter: ListAdapter<*, *>,
    private val viewHolder: RecyclerView.ViewHolder,
    private val action: Int
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (action) {
            0 -> {
                val checkItemAdapter = adapter as CheckItemAdapter
                val checkItemViewHolder = viewHolder as FontViewHolder
                // 0 is MotionEvent.ACTION_DOWN, so moves and releases pass through without a
                // callback. Returning false leaves the event unconsumed, so the view's own click
                // and touch handling still runs.
                if (event.action == 0) {
                    checkItemAdapter.itemCallback?.invoke(checkItemViewHolder)
                }
                return false
            }

            1 -> {
                val settingsAdapter = adapter as NoteEditorMenuAdapter
                val settingViewHolder = viewHolder as ToggleViewHolder
                if (event.action == 0) {
                    settingsAdapter.dragCallback?.invoke(settingViewHolder)
                }
                return false
            }

            else -> {
                val taskAdapter = adapter as TasksAdapter
                val taskViewHolder = viewHolder as TaskCardHolder
                if (event.action == 0) {
                    taskAdapter.itemCallback?.invoke(taskViewHolder)
                }
                return false
            }
        }
    }
}
