/*
 * Binds a list of notes to option rows for a picker. Each row shows the note's title, or its text
 * when the title is blank. A tap hands that note to the click callback given at construction.
 */
package com.gv.notes.notes.ui.dialog_fragments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.notes.data.database.Note
import com.gv.notes.databinding.DialogOptionBinding

class NoteListAdapter(val onItemClick: (Note) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The owner replaces this list wholesale and must then notify the adapter itself, because no
     * diffing happens here.
     */
    var notes = listOf<Note>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DialogOptionViewHolder(
            this,
            DialogOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = notes.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DialogOptionViewHolder).apply {
            val note = notes[position]
            binding.apply {
                // The listener is set again on each bind, so a recycled row reports the note
                // currently bound to it.
                card.setOnClickListener {
                    adapter.onItemClick(note)
                }

                // Fall back to the text when the title is blank
                label.text = when {
                    note.title.isBlank() -> note.text
                    else -> note.title
                }
            }
        }
    }
}
