/*
 * Finds a number-like run of text around a cursor index in the current note and publishes it. It
 * widens left and right from the index over digits, punctuation symbols and single whitespace gaps
 * within a line, then drops parentheses and hyphens. It stores the result in
 * viewModel.pendingQuery and sends a ShowDialogEvent tag that enables or disables the call button.
 * Any exception during the scan leaves the query empty, so the disable tag is sent.
 */
package com.gv.notes.note_editor.ui

import uievent.ShowDialogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import app.editor.punctuationSymbols

// Finds the phone number around the cursor position and toggles the call button
suspend fun CoroutineScope.ExtractPhoneNumber(viewModel: NoteEditorViewModel, i: Int) {
    val currentNote = viewModel.getCurrentNote().text
    var newSearchBarQuery: String = ""
    val punctuations = punctuationSymbols
    try {
        // cFirst is the character at the cursor and cSecond the one before it; getOrNull gives
        // null past either end of the text instead of throwing.
        val cFirst: Char? = currentNote.getOrNull(i)
        val cSecond: Char? = currentNote.getOrNull(i - 1)

        // A '+' or '8' at the cursor becomes the start of the number without a leftward scan; a
        // null cFirst turns into the string "null" and matches neither.
        val firstEntry_ = "+".contains("" + cFirst)
        if (cFirst?.isDigit() == true || cSecond?.isDigit() == true || firstEntry_) {

            // digits and punctuation belong to the number, a whitespace (not a line feed)
            // only if a digit or punctuation follows it
            val startPos: Int? = if (firstEntry_ || "8".contains("" + cFirst)) {
                i
            } else {
                var start: Int? = i
                var j = i - 1
                while (true) {
                    val c = currentNote.getOrNull(j) ?: break
                    if (!(c.isDigit() || c.toString() in punctuations)) {
                        if (!c.isWhitespace() || c.toString() == "\n") break

                        val cNext = currentNote.getOrNull(j - 1)
                        if (cNext?.isDigit() != true && currentNote
                                .getOrNull(j - 1).toString() !in punctuations
                        ) break
                    }
                    start = j
                    j -= 1
                }
                start
            }
            val endPos: Int? = if (
                (cFirst == null || cFirst.toString() == "\n") && cSecond?.isDigit() == true
            ) {
                // With the cursor at the end of the text, or on a line feed right after a digit,
                // the number ends just before the cursor.
                i - 1
            } else {
                // end stays null when the character at i does not qualify, and then no query is
                // built; in "555 12" with i = 1 the start is 0, the scan ends at 5 with the space
                // kept because '1' follows it, and the query "555 12" disables the button.
                var end: Int? = null
                var j = i
                while (true) {
                    val c = currentNote.getOrNull(j) ?: break
                    if (!(c.isDigit() || c.toString() in punctuations)) {
                        if (!c.isWhitespace() || c.toString() == "\n") break

                        val cNext = currentNote.getOrNull(j + 1)
                        if (cNext?.isDigit() != true && currentNote
                                .getOrNull(j + 1).toString() !in punctuations
                        ) break
                    }
                    end = j
                    j += 1
                }
                end
            }

            if (startPos != null && endPos != null) {
                // An inverted range gives an empty query instead of a substring call whose start
                // is after its end.
                val number = if (startPos > endPos) {
                    ""
                } else {
                    currentNote.substring(startPos, endPos + 1)
                }
                val filtered = StringBuilder()
                number.forEach { c ->
                    // 88(555)555-555555 and long phones
                    val filter = arrayOf(
                        "(",
                        ")",
                        "-",
                    )
                    if (c.toString() !in filter.toSet()) {
                        filtered.append(c)
                    }
                }
                newSearchBarQuery = "$filtered"
            }
        }
    } catch (ignored: Throwable) {
    }

    // A cancelled coroutine throws here, so it neither overwrites pendingQuery nor sends an event.
    ensureActive()
    viewModel.pendingQuery = newSearchBarQuery
    val firstDigit: Char? = newSearchBarQuery.firstOrNull()
    // the call button is enabled for numbers starting with '+' or '8'
    val enableCallFab =
        (firstDigit == '+' || firstDigit == '8')

    viewModel.eventChannel.trySend(
        ShowDialogEvent(
            if (enableCallFab)
                "tag_enable_call_fab"
            else
                "tag_disable_call_fab"
        )
    )
}
