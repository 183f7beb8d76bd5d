/*
 * Describes one entry of the note editor's menu as settings can store it: its ids, visibility,
 * enabled state, optional tint and optional intent. Icon and title are kept as string keys rather
 * than resource ids. The companion turns those keys into drawable and string resources when the
 * menu is built. The same key set works for both lookups. Keys not in the list fall back to a
 * generic icon and an "unknown" title.
 */
package com.gv.notes.settings.data

import android.content.Intent
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gv.notes.R
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class NoteEditorMenuItem @JvmOverloads constructor(
    val id: Int,
    val groupId: Int,
    val titleKey: String,
    val iconKey: String,
    val showAsAction: Int,
    val isVisible: Boolean,
    val isEnabled: Boolean = true,
    val canBeDisabled: Boolean = true,
    @Contextual
    val dataIntent: Intent? = null,
    /** Tint chosen in the menu settings; null keeps the icon's own colour. */
    val color: Int? = null,
) {
    companion object {
        @DrawableRes
        fun getIconResId(iconKey: String): Int =
            when (iconKey) {
                "actionNoteTitle" -> R.drawable.ic_edittext
                "actionHide" -> R.drawable.ic_hide
                "actionBack" -> R.drawable.ic_back
                "actionDone" -> R.drawable.ic_done
                "actionDelete" -> R.drawable.ic_delete
                "actionCopyToClipboard" -> R.drawable.ic_copy
                "actionsMove" -> R.drawable.ic_move
                "actionForward" -> R.drawable.ic_forward
                "actionReadOnlyMode" -> R.drawable.ic_summary_editor_mode_readonly
                "actionShare" -> R.drawable.ic_share
                "actionEditorTextSize" -> R.drawable.ic_summary_style
                "actionTextStyle" -> R.drawable.ic_font
                "actionKeepScreenOn" -> R.drawable.ic_keep_screen_on
                "actionOpenUnfinishedSessions" -> R.drawable.ic_restore
                "actionOpenUnfinishedSessionDialog" -> R.drawable.ic_restore_missing
                else -> R.drawable.ic_add
            }

        @StringRes
        fun getTitleResId(titleKey: String): Int =
            when (titleKey) {
                "actionNoteTitle" -> R.string.note_title
                "actionHide" -> R.string.action_hide
                "actionBack" -> R.string.action_back
                "actionDone" -> R.string.action_done
                "actionDelete" -> R.string.action_delete
                "actionCopyToClipboard" -> R.string.action_copy_to_clipboard
                "actionsMove" -> R.string.action_move
                "actionForward" -> R.string.action_forward
                "actionReadOnlyMode" -> R.string.action_read_only_mode
                "actionShare" -> R.string.action_share
                "actionEditorTextSize" -> R.string.editor_font_size
                "actionTextStyle" -> R.string.action_text_style
                "actionKeepScreenOn" -> R.string.keep_screen_on
                "actionOpenUnfinishedSessions" -> R.string.open_unfinished_sessions
                "actionOpenUnfinishedSessionDialog" -> R.string.dialog_unfinished_session_title
                else -> R.string.unknown
            }
    }
}
