package app.bridge

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import M1.a_2
import Q1.j_2

/**
 * The lazy owner is read on each invoke, so it is only created when a store, extras or factory is
 * first requested.
 */
class OwnerStoreLambda(
    private val lazyOwner: Lazy<Any>,
    private val index: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any = when (index) {
        // Each cast throws ClassCastException on a mismatched owner. Indexes 2 to 10 and 25 upward
        // need a j_2, and the others need a ViewModelStoreOwner.
        0 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        // An owner without default creation extras yields a_2.b instead of failing, so a plain
        // ViewModelStoreOwner is accepted.
        1 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        2 -> (lazyOwner.value as j_2).viewModelStore
        3 -> (lazyOwner.value as j_2).defaultViewModelCreationExtras
        4 -> (lazyOwner.value as j_2).B
        5 -> (lazyOwner.value as j_2).viewModelStore
        6 -> (lazyOwner.value as j_2).defaultViewModelCreationExtras
        7 -> (lazyOwner.value as j_2).B
        8 -> (lazyOwner.value as j_2).viewModelStore
        9 -> (lazyOwner.value as j_2).defaultViewModelCreationExtras
        10 -> (lazyOwner.value as j_2).B
        11 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        12 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        13 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        14 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        15 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        16 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        17 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        18 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        19 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        20 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        21 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        22 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        23 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        24 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: a_2.b
        }
        25 -> (lazyOwner.value as j_2).viewModelStore
        // Every index from 27 upward, and any negative one, returns B.
        26 -> (lazyOwner.value as j_2).defaultViewModelCreationExtras
        else -> (lazyOwner.value as j_2).B
    }
}
