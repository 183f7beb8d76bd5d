/*
 * One click listener serves two buttons, chosen by mode. MODE_BACK pops the navigation back stack.
 * Any other mode starts a DeleteSessionsTask in the view model's scope on the IO dispatcher.
 */
package app.sessions.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers

class SessionsActionListener(private val fragment: EditorSessionsFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            MODE_BACK -> fragment.findNavController().popBackStack()
            // Any other mode deletes the selected sessions
            else -> {
                // Without a selection tracker the click does nothing. An empty selection still
                // launches the task, with an empty array.
                val ids = fragment.selectionTracker?.selection?.map { it.id }?.toIntArray() ?: return
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteSessionsTask(ids, viewModel))
            }
        }
    }

    companion object {
        const val MODE_BACK = 0
        const val MODE_DELETE_SESSIONS = 1
    }
}
