/*
 * A dialog that asks for a new folder name. It gets the parent folder in its "path" argument and
 * shares FileExplorerViewModel with the explorer sheet through the same nav graph. Any edit to the
 * name hides the error text. The create button is handled by ViewClickListener, built with this
 * fragment.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.navGraphViewModels
import app.bridge.ViewClickListener
import com.gv.notes.R
import com.gv.notes.databinding.NewFolderFeBinding

class NewFolderFEDF : DialogFragment() {
    var binding: NewFolderFeBinding? = null

    /**
     * This is the same graph-scoped instance the explorer sheet uses, so a change made here is
     * seen by the sheet.
     */
    val viewModel: FileExplorerViewModel by navGraphViewModels(R.id.file_explorer_graph)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val newBinding = NewFolderFeBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared so it does not hold the destroyed view.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) { // binding cannot be null from this point
            val taskInput = etName as EditText
            taskInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every change to the text, clearing included, hides the error until it is shown
                // again.
                override fun afterTextChanged(edit: Editable?) {
                    (binding!!.tvError as TextView).visibility = View.GONE
                }
            })

            (btnCreate as Button).setOnClickListener(ViewClickListener(this@NewFolderFEDF, 5))
        }
    }
}
