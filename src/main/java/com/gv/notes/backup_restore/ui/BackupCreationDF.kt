/*
 * Collects a folder and a file name for a manual backup, and hands the save action to
 * BackupCreationClickListener. The folder comes from saved state, else from the folder part of the
 * stored sync path. A folder returned under "path" from the path settings screen replaces it.
 * folderPath follows the button text and is the value kept in saved state. Any edit to the name
 * hides the error label.
 */
package com.gv.notes.backup_restore.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.config.DefaultSyncPath
import app.main.ui.CompoundCheckedListener
import com.gv.notes.R
import com.gv.notes.databinding.BackupCreationBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import kotlin.coroutines.EmptyCoroutineContext

class BackupCreationDF : DialogFragment() {

    private val preferences: SharedPreferences by inject(named("Synchronization"))


    /**
     * Non-null only between onCreateView and onDestroyView. Every !! below depends on that.
     */
    var binding: BackupCreationBinding? = null

    /**
     * Internal, so other classes in the module can read the chosen folder. Null until
     * onViewCreated sets it.
     */
    internal var folderPath: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) //dialog background transperent
        binding = BackupCreationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("fileName", binding!!.fileName.text.toString())
        // Uses the button text if folderPath has not been set yet.
        outState.putString("folderPath", folderPath ?: binding!!.folderButton.text.toString())
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved state the argument is null, so the field starts empty and no default name
        // is filled in.
        binding!!.fileName.setText(
            savedInstanceState?.getString("fileName")
        )

        // Priority order is saved state, then the folder part of the stored sync path, then the
        // folder part of DefaultSyncPath.path.
        folderPath =
            savedInstanceState?.getString("folderPath")
                ?: (preferences.getString("syncFilePath", null) ?: DefaultSyncPath.path).substringBeforeLast("/")

        binding!!.folderButton.text = folderPath


        viewLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            // A folder picked in the file explorer comes back under "path"; it becomes the backup
            // folder and the button text while this view is alive.
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("path")
                ?.observe(
                    viewLifecycleOwner
                ) {
                    folderPath = it
                    binding!!.folderButton.text = it
                }
        }

        // Opens the path settings screen in folder mode. The picked folder comes back through the
        // "path" observer above.
        binding!!.folderButton.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_global_pathSettingsFragment,
                    bundleOf("needFolderPath" to true))
        }

        binding!!.checkBox.setOnCheckedChangeListener(CompoundCheckedListener(this, 3))

        binding!!.fileName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding!!.fileNameError.visibility = View.GONE
            }

        })

        // A name that is not blank starts the backup into the chosen folder and closes the dialog.
        binding!!.saveButton.setOnClickListener(BackupCreationClickListener(this, 1))
    }
}
