/*
 * Reacts to a click on the menu settings screen: kind 0 calls p() on the fragment's D(), and any
 * other kind hands refreshItems to x on the fragment's view lifecycle scope.
 */
package app.notes.style

import P4.N_2
import P4.x
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import t2.D

class NoteEditorMenuClickListener(
    private val fragment: NoteEditorMenuSettingsFragment,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.D().p()
            else -> fragment.viewLifecycleOwner.lifecycleScope.x(N_2.c) { fragment.refreshItems() }
        }
    }
}
