/*
 * Shows a small dialog for renaming a folder. It reads the folder id and current title from its
 * arguments and prefills the edit field with that title. When the rename button is tapped, it
 * passes the typed name to the parent fragment's view model and closes.
 */
package com.gv.notes.notes.ui.dialog_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.gv.notes.databinding.FolderRenamerBinding
import com.gv.notes.note_editor.ui.NoteEditorViewModel

class FolderRenamerDF : DialogFragment() {
    var binding: FolderRenamerBinding? = null
    /**
     * The view model is scoped to the parent fragment, so this dialog must be shown as a child
     * fragment, and the parent's view model instance receives the update.
     */
    val viewModel: NoteEditorViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * If the arguments are missing, the id defaults to 0 and the title to an empty string.
     */
    val folderId: Long by lazy { arguments?.getLong("id") ?: 0L }
    val folderTitle: String by lazy { arguments?.getString("title") ?: "" }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        binding = FolderRenamerBinding.inflate(
            inflater, container,
            false
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.etName.setText(folderTitle)

        binding!!.btnRename.setOnClickListener {
            val newName = binding?.etName?.text.toString()
            // The new name is passed with the folder id, and an empty string and an empty list
            // fill the remaining parameters.
            viewModel.updateNote(folderId, newName, "", emptyList())
            this@FolderRenamerDF.dismiss()
        }
    }
}
