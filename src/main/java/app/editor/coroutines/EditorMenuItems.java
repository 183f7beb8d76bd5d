package app.editor.coroutines;

import com.gv.notes.settings.data.NoteEditorMenuItem;

import java.util.List;

public abstract class EditorMenuItems {

	/**
	 * Ids 0 to 14 each appear once, but the list is not in id order, so an item's position differs
	 * from its id. Only the first entry is invisible and cannot be disabled; all others are visible
	 * and can be.
	 */
	public static final List<NoteEditorMenuItem> MENU_ITEMS = java.util.Arrays.asList(new NoteEditorMenuItem[]{
			new NoteEditorMenuItem(14, 0, "actionOpenUnfinishedSessionDialog", "actionOpenUnfinishedSessionDialog", 2, false, true, false, null),
			new NoteEditorMenuItem(0, 0, "actionNoteTitle", "actionNoteTitle", 2, true, true, true, null),
			new NoteEditorMenuItem(1, 0, "actionReadOnlyMode", "actionReadOnlyMode", 2, true, true, true, null),
			new NoteEditorMenuItem(2, 52, "actionBack", "actionBack", 2, true, true, true, null),
			new NoteEditorMenuItem(3, 52, "actionForward", "actionForward", 2, true, true, true, null),
			new NoteEditorMenuItem(4, 52, "actionDone", "actionDone", 2, true, true, true, null),
			new NoteEditorMenuItem(5, 51, "actionDelete", "actionDelete", 0, true, true, true, null),
			new NoteEditorMenuItem(6, 51, "actionsMove", "actionsMove", 0, true, true, true, null),
			new NoteEditorMenuItem(7, 51, "actionHide", "actionHide", 0, true, true, true, null),
			new NoteEditorMenuItem(8, 0, "actionEditorTextSize", "actionEditorTextSize", 0, true, true, true, null),
			new NoteEditorMenuItem(11, 0, "actionTextStyle", "actionTextStyle", 0, true, true, true, null),
			new NoteEditorMenuItem(13, 0, "actionOpenUnfinishedSessions", "actionOpenUnfinishedSessions", 0, true, true, true, null),
			new NoteEditorMenuItem(12, 0, "actionKeepScreenOn", "actionKeepScreenOn", 0, true, true, true, null),
			new NoteEditorMenuItem(9, 0, "actionCopyToClipboard", "actionCopyToClipboard", 0, true, true, true, null),
			new NoteEditorMenuItem(10, 0, "actionShare", "actionShare", 0, true, true, true, null)
	});
}
