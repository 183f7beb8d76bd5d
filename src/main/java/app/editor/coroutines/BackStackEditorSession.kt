/*
 * Serializable snapshot of one editor session: its id, title and text indexes, text and optional
 * spans.
 */
package app.editor.coroutines

import java.io.Serializable

data class BackStackEditorSession(val sessionId: Int, val currentTitleIndex: Long,
                                  val currentTextIndex: Long, val text: String, val spans: List<*>?): Serializable
