/*
 * Wraps an editor event so it can be sent as a TaskEvent.
 */
package com.gv.notes.tasks.ui

import app.editor2.EditorEvent

data class EditorAction(val action: EditorEvent) : TaskEvent
