/*
 * Handles a click by action code: 0 navigates up from the fragment, and any other code sets
 * Logger2.valreVanFlag's value to false.
 */
package app.valrevan

import android.view.View
import androidx.navigation.fragment.findNavController
import com.gv.notes.notes.ui.hidden_notes.ValreVanFragment
import logging.Logger2

class ValreVanClickListener(
    private val fragment: ValreVanFragment, private val action: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.findNavController().navigateUp()
            }

            else -> {
                Logger2.valreVanFlag.value = false
            }
        }
    }
}
