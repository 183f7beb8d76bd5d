/*
 * On a long press, this builds a fresh popup listing nine style icons, marks the one whose type
 * string equals the view model's selectedToolbarIcon, and shows it above the style toolbar. The
 * list goes to a BackgroundAdapter whose action handler receives the popup itself. The popup also
 * gets a touch listener bound to it.
 */
package com.gv.notes.note_editor.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.BackgroundAdapter
import com.gv.notes.databinding.FragmentNoteEditorBinding as NoteEditorBinding
import app.editor.coroutines.StyleIcon
import app.ui.support.PopupTouchListener
import androidx.viewbinding.ViewBindings

class IconPickerLongClickListener(
    private val fragment: NoteEditorFragment,
    private val binding: NoteEditorBinding,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        // A new PopupWindow is created on every long press; only the handler and touch listener
        // set up below hold on to it.
        val popupMenu = PopupWindow(fragment.requireContext())
        val popupContent =
            LayoutInflater.from(fragment.context)
                .inflate(R.layout.note_editor_menu, null /* root */, false)

        // The inflated layout must contain R.id.style_list; otherwise this throws, naming the
        // missing resource.
        val rv = ViewBindings.findChildViewById<RecyclerView>(popupContent, R.id.style_list)
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    popupContent.resources.getResourceName(R.id.style_list)
            )
        // The layout's root view must be a FrameLayout, or this cast throws.
        popupMenu.contentView = popupContent as FrameLayout
        popupMenu.setBackgroundDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.background))

        // Get currently selected icon type
        val selectedType = fragment.viewModel.selectedToolbarIcon

        // These type strings must match the ones ToolbarSpanClickListener maps to ReminderIcon. If
        // selectedType matches none of them, every entry is shown unselected.
        val list = listOf(
            StyleIcon(
                type = "filledPoint",
                iconRes = R.drawable.round_circle_24,
                selected = selectedType == "filledPoint"
            ),
            StyleIcon(
                type = "outlinedPoint",
                iconRes = R.drawable.circle_24,
                selected = selectedType == "outlinedPoint"
            ),
            StyleIcon(type = "bolt", iconRes = R.drawable.bolt_24, selected = selectedType == "bolt"),
            StyleIcon(type = "star", iconRes = R.drawable.star_24, selected = selectedType == "star"),
            StyleIcon(type = "clock", iconRes = R.drawable.schedule_24, selected = selectedType == "clock"),
            StyleIcon(type = "call", iconRes = R.drawable.call_24, selected = selectedType == "call"),
            StyleIcon(type = "telegram", iconRes = R.drawable.telegram_24, selected = selectedType == "telegram"),
            StyleIcon(type = "whatsapp", iconRes = R.drawable.whatsapp_24, selected = selectedType == "whatsapp"),
            StyleIcon(type = "email", iconRes = R.drawable.email_24, selected = selectedType == "email"),
        )
        rv.adapter = BackgroundAdapter(
            list = list,
            actionHandler = NoteEditorActionHandler(fragment, popupMenu, 1)
        )
        popupMenu.apply {
            isOutsideTouchable = true
            setTouchInterceptor(PopupTouchListener(this, 1))
            // The y offset is minus twice the toolbar height, which lifts the popup from the
            // default below-anchor spot to above the toolbar. For a 48px toolbar, it shifts up
            // 96px, placing its top 48px above the toolbar's top.
            showAsDropDown(
                binding.styleToolbar.root, 1, -binding.styleToolbar.root.height * 2, Gravity.CENTER
            )
        }
        // Returning true consumes the long press, so no ordinary click is delivered afterwards.
        return true
    }
}
