/*
 * An EditText that reports the cursor start on every selection change. It keeps its own record of
 * added text watchers so they can all be removed at once.
 */
package com.gv.notes.main.ui.custom_views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.gv.notes.R

class NoteEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, R.attr.editTextStyle) {
    private var _selectionChanged: ((Int) -> Unit)? = null

    private val textWatchers: MutableSet<TextWatcher> = mutableSetOf()

    var selectionChanged: ((Int) -> Unit)?
        get() { return _selectionChanged }
        set(value) { _selectionChanged = value }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // For a range selection only its start is passed on, and nothing happens while no callback
        // is set.
        _selectionChanged?.invoke(selStart)
    }

    override fun addTextChangedListener(textWatcher: TextWatcher?) {
        super.addTextChangedListener(textWatcher)
        // Watchers whose toString contains "EmojiTextWatcher" are attached but not recorded, so
        // removeAllTextWatchers leaves them in place.
        if (textWatcher != null && !textWatcher.toString().contains("EmojiTextWatcher")) textWatchers.add(textWatcher)
    }

    override fun removeTextChangedListener(textWatcher: TextWatcher?) {
        super.removeTextChangedListener(textWatcher)
        if (textWatcher != null) textWatchers.remove(textWatcher)
    }

    /**
     * Iterates over a copy because each step removes from the set. It calls super directly and
     * then drops the watcher from the record itself.
     */
    fun removeAllTextWatchers() = textWatchers.toList().forEach {
        super.removeTextChangedListener(it)
        textWatchers.remove(it)
    }
}
