/*
 * Asks for a new folder name and creates the folder through the activity-scoped list view model.
 * It passes the hidden flag and an optional parent folder id, both taken from the arguments. A
 * blank name keeps the dialog open and shows an error, which is hidden again as soon as the text
 * changes.
 */
package com.gv.notes.notes.ui.dialog_fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import com.gv.notes.databinding.DialogNewFolderBinding
import app.noteslist.NotesListViewModel

class NewFolderDF : DialogFragment() {
    var binding: DialogNewFolderBinding? = null
    val viewModel: NotesListViewModel by activityViewModels()
    val isHiddenFolder: Boolean by lazy { arguments?.getBoolean("isHiddenFolder") ?: false }
    /**
     * The key check is needed because getLong returns 0 for a missing key. Without it, a missing
     * id could not be told apart from an id of 0, so a missing id becomes null here.
     */
    val folderIdArg: Long? by lazy {
        if (arguments?.containsKey("folderId") == true) arguments?.getLong("folderId") else null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        return DialogNewFolderBinding.inflate(inflater, container, false).apply {
            this@NewFolderDF.binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.etText.doAfterTextChanged {
            binding!!.tvError.isVisible = false
        }

        binding!!.btnCreate.setOnClickListener {
            val folderName = binding?.etText?.text.toString()
            // Blank means empty or whitespace only. For example, "   " shows the error instead of
            // creating a folder.
            if (!folderName.isBlank()) {
                viewModel.createNewFolder(
                    folderName,
                    isHiddenFolder,
                    folderIdArg
                )
                dismiss()
            } else {
                binding?.tvError?.isVisible = true
            }
        }
    }
}
