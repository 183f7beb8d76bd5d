/*
 * Lets the user change the auto-backup file path kept under "syncFilePath" in the
 * "Synchronization" preferences, shown as a folder button and a base-name field. The stored path,
 * or DefaultSyncPath.path if none is stored, is split into folder and name on first use. Values in
 * saved state take the place of both when the dialog is recreated. Tapping the folder button opens
 * the path settings screen. The folder picked there comes back through the current back stack
 * entry's savedStateHandle and replaces the button text. Save builds "folder/name.json", stores it
 * only when it differs from the old path, and closes the dialog.
 */
package com.gv.notes.backup_restore.ui

import android.app.Dialog
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.config.DefaultSyncPath
import com.gv.notes.databinding.AutobackupFileSettingsBinding
import com.gv.notes.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import kotlin.coroutines.EmptyCoroutineContext

class AutobackupFileSettingsDF : DialogFragment() {

    /**
     * Injected by Koin with the "Synchronization" qualifier. The dialog reads the starting path
     * from it and writes the new path on save.
     */
    internal val preferences: SharedPreferences by inject(named("Synchronization"))

    // Folder and file name of the currently stored sync file path
    private val defaultFolderPath: String by lazy {
        (preferences.getString("syncFilePath", null) ?: DefaultSyncPath.path).substringBeforeLast("/")
    }
    /**
     * Base name without folder or extension. For example, "/docs/notes.json" gives "notes".
     * DefaultSyncPath.path is used when no path is stored.
     */
    private val defaultFileName: String by lazy {
        (preferences.getString("syncFilePath", null) ?: DefaultSyncPath.path)
            .substringAfterLast("/")
            .removeSuffix(".json")
    }


    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! accesses below hold only while
     * the view exists.
     */
    var binding : AutobackupFileSettingsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = AutobackupFileSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The layout and background are applied once the dialog is shown. The window then fills
        // the width, wraps its content in height, and has a transparent background so the layout's
        // own background shows.
        dialog.setOnShowListener {
            dialog.window?.apply {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setBackgroundDrawableResource(android.R.color.transparent)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("fileName", binding!!.fileName.text.toString())
        // This is the folder read from preferences, not the current button text.
        outState.putString("folderPath", defaultFolderPath)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.fileName.setText(
            savedInstanceState?.getString("fileName") ?: defaultFileName
        )

        binding!!.folderButton.text = savedInstanceState?.getString("folderPath") ?: defaultFolderPath

        // The folder chosen in the file explorer comes back under "path" in this
        // entry's savedStateHandle. The observer is tied to viewLifecycleOwner, so it stops before
        // onDestroyView clears binding.
        viewLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>("path")
                ?.observe(
                    viewLifecycleOwner
                ) {
                    binding!!.folderButton.text = it
                }
        }

        // Asks the path settings screen for a folder. Its answer arrives through the "path"
        // observer above.
        binding!!.folderButton.setOnClickListener {
            findNavController()
                .navigate(
                    R.id.action_global_pathSettingsFragment,
                    bundleOf("needFolderPath" to true))
        }

        binding!!.fileName.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                binding!!.fileNameError.visibility = View.GONE
            }

        })

        binding!!.saveButton.setOnClickListener {
            // A blank name only shows the error label, and the TextWatcher above hides it again on
            // the next edit.
            if (binding!!.fileName.text.isNotBlank()) {
                // Example: the stored path is "/docs/notes.json", the button shows "/docs" and the
                // name is "work". Then prevPath is "/docs/notes.json" and destPath is
                // "/docs/work.json", so the new path is written. An unchanged folder and name
                // leave preferences untouched.
                val prevPath = "$defaultFolderPath/$defaultFileName.json"
                val destPath = "${binding!!.folderButton.text}/${binding!!.fileName.text}.json"

                if (prevPath != destPath) {
                    preferences.edit { putString("syncFilePath", destPath) }
                }

                dismiss()
            } else {
                binding!!.fileNameError.visibility = View.VISIBLE
            }
        }
    }
}
