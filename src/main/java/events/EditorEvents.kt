package events

/** Tells the note editor screen to close. */
object CloseEvent

/** Tells the note editor screen to rebuild its toolbar menu. */
object InvalidateMenuEvent

/** Sent after the editor state was reset (the hidden flag toggled). */
object EditorResetEvent
