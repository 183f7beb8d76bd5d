/*
 * Lists the notes from the activity-scoped WidgetConfigViewModel in a dialog, and a tap passes the
 * note's id to setNoteId. The binding exists only between onCreateView and onDestroyView, while
 * one adapter lives as long as the fragment and is reattached to each new view.
 */
package app.widget2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import app.bridge.MultiTypeDiffCallback
import com.gv.notes.databinding.NotesSelectorBinding
import app.notes.recycler.GridItemDecoration
import device.DeviceUtils
import uievent.UiEvent
import uievent.ShowDialogEvent
import kotlinx.coroutines.flow.receiveAsFlow
import util.collectWithLifecycleOf
import app.lambdas.DialogStateCoroutine
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.NotesAdapter2

/**
 * A Dialog Fragment that displays a list of the notes to choose from for the widget
 * being configured.
 *
 * @property binding [NotesSelectorBinding]
 * @property viewModel [WidgetConfigViewModel]
 * @property adapterLazy [Lazy] of [NotesAdapter2]
 */
class NotesSelectorDialogFragment : DialogFragment() {

    /**
     * Null outside the view lifecycle; the !! uses rely on calls happening between onCreateView
     * and onDestroyView.
     */
    private var binding: NotesSelectorBinding? = null
    val viewModel by activityViewModels<WidgetConfigViewModel>()
    val adapterLazy = lazy {
        // Created on first use and kept for the fragment's lifetime, so a rebuilt view reuses the
        // same adapter.
        NotesAdapter2(MultiTypeDiffCallback(5) as DiffUtil.ItemCallback<Note>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = NotesSelectorBinding.inflate(inflater, container, false)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the longer-lived adapter release the old RecyclerView before
        // the binding is dropped.
        binding!!.recyclerView.adapter = null
        binding = null
        // drop the click callback, it refers to this fragment
        adapterLazy.value.onItemClick = {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Full window width, height wrapped to the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        adapterLazy.value.apply {
            // The style follows whatever isDarkMode reports each time the view is created.
            style = when (DeviceUtils.isDarkMode()) {
                true -> viewModel.notesStyle.toDarkStyle()
                false -> viewModel.notesStyle.toLightStyle()
            }
            onItemClick = this@NotesSelectorDialogFragment::onItemClick
        }
        binding!!.recyclerView.apply {
            adapter = adapterLazy.value
            addItemDecoration(
                GridItemDecoration("main_grid")
            )
        }
        // The notes to pick from go to the adapter (DialogStateCoroutine's selector branch).
        viewModel.notes.collectWithLifecycleOf(viewLifecycleOwner) { DialogStateCoroutine(this, 4)(null, it) }
        // receiveAsFlow hands each channel event to only one collector.
        viewModel.events.receiveAsFlow().collectWithLifecycleOf(viewLifecycleOwner, this::onEvent)
    }

    /**
     * The tapped note becomes the widget's note.
     */
    private fun onItemClick(note: Note) {
        viewModel.setNoteId(note.id)
    }

    private suspend fun onEvent(event: UiEvent) {
        when (event) {
            // An event equal to ShowDialogEvent with this tag opens another selector over the
            // parent fragment manager; other events do nothing.
            ShowDialogEvent("tag_open_notes_selector") -> NotesSelectorDialogFragment().show(
                parentFragmentManager,
                "NotesSelectorDF"
            )

            else -> null
        }
    }
}
