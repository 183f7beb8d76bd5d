/*
 * Maps an index to one object from a fragment's ViewModel wiring: the fragment itself, its
 * activity's ViewModelStore, creation extras or factory, or a navigation back-stack entry. Nothing
 * is cached, so each invoke reads the fragment's current activity or NavController again.
 */
package app.bridge

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda
import androidx.navigation.fragment.NavHostFragment

class FragmentOwnerLambda(
    private val owner: Fragment,
    private val index: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (index) {
        0 -> owner
        // Activity members come in store, extras, factory order for 1 to 3 and for each group of
        // three from 9 to 23. requireActivity throws IllegalStateException while the fragment is
        // detached.
        1 -> owner.requireActivity().viewModelStore
        2 -> owner.requireActivity().defaultViewModelCreationExtras
        3 -> owner.requireActivity().defaultViewModelProviderFactory
        // Throws IllegalArgumentException when no entry with this id is on the back stack. Indexes
        // 5 and 6 use the same id.
        4 -> NavHostFragment.findNavController(owner).getBackStackEntry(2131296631)
        5 -> NavHostFragment.findNavController(owner).getBackStackEntry(2131296626)
        6 -> NavHostFragment.findNavController(owner).getBackStackEntry(2131296626)
        7 -> owner
        8 -> owner
        9 -> owner.requireActivity().viewModelStore
        10 -> owner.requireActivity().defaultViewModelCreationExtras
        11 -> owner.requireActivity().defaultViewModelProviderFactory
        12 -> owner.requireActivity().viewModelStore
        13 -> owner.requireActivity().defaultViewModelCreationExtras
        14 -> owner.requireActivity().defaultViewModelProviderFactory
        15 -> owner.requireActivity().viewModelStore
        16 -> owner.requireActivity().defaultViewModelCreationExtras
        17 -> owner.requireActivity().defaultViewModelProviderFactory
        18 -> owner.requireActivity().viewModelStore
        19 -> owner.requireActivity().defaultViewModelCreationExtras
        20 -> owner.requireActivity().defaultViewModelProviderFactory
        21 -> owner.requireActivity().viewModelStore
        22 -> owner.requireActivity().defaultViewModelCreationExtras
        23 -> owner.requireActivity().defaultViewModelProviderFactory
        24 -> owner
        25 -> owner
        26 -> owner
        27 -> owner
        // Index 29 and up, and any negative index, fall to the activity's creation extras.
        28 -> owner.requireActivity().viewModelStore
        else -> owner.requireActivity().defaultViewModelCreationExtras
    }
}
