/*
 * Maps an integer code to an object taken from the fragment or its activity: the activity's
 * creation extras, view model store or default factory, the fragment itself, or the back stack
 * entry of signInFragment.
 */
package app.noteslist

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gv.notes.R

class FragmentViewModelLambda(private val fragment: Fragment, private val viewModel: Int) :
    Function0<Any> {

    override fun invoke(): Any {
        return when (viewModel) {
            4 -> {
                fragment.requireActivity().defaultViewModelCreationExtras
            }

            3 -> {
                fragment.requireActivity().viewModelStore
            }

            1 -> {
                fragment
            }

            0 -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }

            2 -> {
                fragment.findNavController().getBackStackEntry(R.id.signInFragment)
            }

            else -> {
                fragment.requireActivity().defaultViewModelProviderFactory
            }
        }

    }
}
