/*
 * A dialog that lets the user choose a sort order and stores that choice in the settings store.
 * The boolean argument decides which stored key is read and written. It also decides which
 * controls appear: the folders-first toggle when true, the custom option when false. onViewCreated
 * observes the stored value and shows it in the radio group and the toggle. Any later user change
 * goes through saveSelection, which builds one SortingType from both controls and stores it under
 * the same key.
 */
package com.gv.notes.main.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.edit
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.gv.notes.R
import com.gv.notes.databinding.FragmentSortingTypeBinding
import notes.model.SortingType
import util.collectWithLifecycleOf
import app.flow.SettingsManager
import app.main.ui.LoadNoteTextCoroutine
import kotlinx.serialization.json.Json
import settingsflow.observe
import app.settings.item.SortingKeys
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SortingTypeDF : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. The view collector checks it for null,
     * while the listener-driven paths use !! because those listeners only fire while the view
     * exists.
     */
    var binding: FragmentSortingTypeBinding? = null

    val json: Json by inject()
    private val dataStore: SettingsManager by inject()

    /**
     * Read lazily from the required arguments under "notesSorting". requireArguments throws if the
     * dialog was created without arguments, and a missing key reads as false.
     */
    val isFoldersFirst: Boolean by lazy { requireArguments().getBoolean("notesSorting") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Makes the dialog window transparent, so only the inflated layout's own background is
        // drawn.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        val b = FragmentSortingTypeBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The custom option is offered only when the flag is false, and the folders-first toggle
        // only when it is true.
        binding!!.custom.isVisible = !isFoldersFirst
        binding!!.sortingByFoldersFirst.isVisible = isFoldersFirst

        val prefKey = if (isFoldersFirst) SortingKeys.notesSortingKey else SortingKeys.tasksSortingKey
        // The stored value is the sort order's JSON; a missing or unreadable one counts as MOD_DATE_DESC.
        dataStore.observe(prefKey) { it }
            .collectWithLifecycleOf(viewLifecycleOwner) { sortingType ->
                val b = binding ?: return@collectWithLifecycleOf

                // Listeners are detached while the stored value is shown, so it isn't saved back
                b.autoSortOptions.setOnCheckedChangeListener(null)
                b.sortingByFoldersFirst.setOnCheckedChangeListener(null)

                // The plain and folders-first variants of one order share a radio button. For
                // example, FOLDERS_FIRST_AND_TITLE_DESC and TEXT_DESC both check text_desc, and
                // any other value, such as PRIORITY, checks custom.
                b.autoSortOptions.check(
                    when (sortingType) {
                        SortingType.TEXT_ASC, SortingType.FOLDERS_FIRST_AND_TITLE_ASC -> R.id.text_asc
                        SortingType.TEXT_DESC, SortingType.FOLDERS_FIRST_AND_TITLE_DESC -> R.id.text_desc
                        SortingType.MOD_DATE_ASC, SortingType.FOLDERS_FIRST_AND_MOD_DATE_ASC -> R.id.mod_date_asc
                        SortingType.MOD_DATE_DESC, SortingType.FOLDERS_FIRST_AND_MOD_DATE_DESC -> R.id.mod_date_desc
                        SortingType.CREATION_DATE_ASC, SortingType.FOLDERS_FIRST_AND_CREATION_DATE_ASC -> R.id.creation_date_asc
                        SortingType.CREATION_DATE_DESC, SortingType.FOLDERS_FIRST_AND_CREATION_DATE_DESC -> R.id.creation_date_desc
                        else -> R.id.custom
                    }
                )
                // Only the six FOLDERS_FIRST_AND_ variants turn the toggle on, so the radio button
                // and the toggle together encode the stored value.
                b.sortingByFoldersFirst.isChecked = when (sortingType) {
                    SortingType.FOLDERS_FIRST_AND_TITLE_ASC,
                    SortingType.FOLDERS_FIRST_AND_TITLE_DESC,
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_ASC,
                    SortingType.FOLDERS_FIRST_AND_MOD_DATE_DESC,
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_ASC,
                    SortingType.FOLDERS_FIRST_AND_CREATION_DATE_DESC -> true
                    else -> false
                }

                // Re-attached only after both controls show the stored value, so a later tap saves
                // the combined state of both controls.
                b.autoSortOptions.setOnCheckedChangeListener { _, _ -> saveSelection() }
                b.sortingByFoldersFirst.setOnCheckedChangeListener { _, _ -> saveSelection() }
            }
    }

    /**
     * Launched on the view's lifecycle scope, so a save still pending when the view is destroyed
     * is cancelled along with it.
     */
    private fun saveSelection() {
        viewLifecycleOwner.lifecycleScope.launch {
            saveSortingType(getSelectedSortingType())
        }
    }

        /**
         * Picks the key with the same flag that onViewCreated uses, so the write lands where the
         * dialog reads. It passes the key, the edit scope and the value to LoadNoteTextCoroutine.
         */
        suspend fun saveSortingType(sortingType: SortingType) {
            val prefKey = if (isFoldersFirst) SortingKeys.notesSortingKey else SortingKeys.tasksSortingKey
            dataStore.edit { preferences -> preferences.LoadNoteTextCoroutine(prefKey, this, sortingType) }
        }

        /**
         * Combines the checked radio button and the toggle into one value: text_desc with the
         * toggle on gives FOLDERS_FIRST_AND_TITLE_DESC, and with it off gives TEXT_DESC. If no
         * button is checked (checkedRadioButtonId is -1) or the id is unlisted, it throws
         * IllegalStateException.
         */
        @SuppressLint("NonConstantResourceId")
        fun getSelectedSortingType(): SortingType {
            val group = binding!!.autoSortOptions.checkedRadioButtonId

            val toggle = binding!!.sortingByFoldersFirst

            val checked = toggle.isChecked

            return when { //Если фильтрация сортировка по папкам будет
                group == R.id.text_asc    && checked -> SortingType.FOLDERS_FIRST_AND_TITLE_ASC
                group == R.id.text_asc    && !checked -> SortingType.TEXT_ASC

                group == R.id.text_desc   && checked -> SortingType.FOLDERS_FIRST_AND_TITLE_DESC
                group == R.id.text_desc   && !checked -> SortingType.TEXT_DESC

                group == R.id.mod_date_asc    && checked -> SortingType.FOLDERS_FIRST_AND_MOD_DATE_ASC
                group == R.id.mod_date_asc    && !checked -> SortingType.MOD_DATE_ASC

                group == R.id.mod_date_desc   && checked -> SortingType.FOLDERS_FIRST_AND_MOD_DATE_DESC
                group == R.id.mod_date_desc   && !checked -> SortingType.MOD_DATE_DESC

                group == R.id.creation_date_asc    && checked -> SortingType.FOLDERS_FIRST_AND_CREATION_DATE_ASC
                group == R.id.creation_date_asc    && !checked -> SortingType.CREATION_DATE_ASC

                group == R.id.creation_date_desc   && checked -> SortingType.FOLDERS_FIRST_AND_CREATION_DATE_DESC
                group == R.id.creation_date_desc   && !checked -> SortingType.CREATION_DATE_DESC

                // The toggle is not consulted here; when custom is visible the flag is false, so
                // the toggle is hidden.
                group == R.id.custom -> SortingType.PRIORITY

                else -> throw IllegalStateException()
            }

        }
}
