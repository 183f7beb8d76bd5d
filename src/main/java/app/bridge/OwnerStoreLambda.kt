/*
 * Maps an index to the ViewModelStore, creation extras or factory of an owner that is resolved
 * lazily. Reading lazyOwner.value runs the Lazy's initializer on the first invoke only, and later
 * calls reuse that owner. Indexes that cast to ViewModelStoreOwner come in store and extras pairs
 * with no factory. Indexes that cast to NavBackStackEntry come in store, extras and factory
 * triples.
 */
package app.bridge

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

/**
 * Both fields are fixed at construction, so after the first invoke one instance keeps returning
 * the same kind of object from the same owner.
 */
class OwnerStoreLambda(
    private val lazyOwner: Lazy<Any>,
    private val index: Int
) : Lambda<Any>(0), () -> Any {
    /**
     * Example: index 6 is the middle of the triple 5 to 7, so it casts the owner to
     * NavBackStackEntry and returns its default creation extras, never CreationExtras.Empty.
     */
    override fun invoke(): Any = when (index) {
        // Each cast throws ClassCastException on a mismatched owner. Indexes 2 to 10 and 25 upward
        // need a NavBackStackEntry, and the others need a ViewModelStoreOwner.
        0 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        // An owner without default creation extras yields CreationExtras.Empty instead of failing, so a plain
        // ViewModelStoreOwner is accepted.
        1 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        // NavBackStackEntry implements HasDefaultViewModelProviderFactory itself, so these indexes
        // read its extras and factory directly with no fallback.
        2 -> (lazyOwner.value as NavBackStackEntry).viewModelStore
        3 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        4 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelProviderFactory
        // Triples 5 to 7 and 8 to 10 read exactly the same members as 2 to 4.
        5 -> (lazyOwner.value as NavBackStackEntry).viewModelStore
        6 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        7 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelProviderFactory
        8 -> (lazyOwner.value as NavBackStackEntry).viewModelStore
        9 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        10 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelProviderFactory
        // This is the same store and extras pair as 0 and 1. The pairs up to 24 differ only in
        // index.
        11 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        12 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        13 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        14 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        15 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        16 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        17 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        18 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        19 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        20 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        21 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        22 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        23 -> (lazyOwner.value as ViewModelStoreOwner).viewModelStore
        24 -> (lazyOwner.value as ViewModelStoreOwner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
        }
        25 -> (lazyOwner.value as NavBackStackEntry).viewModelStore
        // Every index from 27 upward, and any negative one, returns the default factory.
        26 -> (lazyOwner.value as NavBackStackEntry).defaultViewModelCreationExtras
        else -> (lazyOwner.value as NavBackStackEntry).defaultViewModelProviderFactory
    }
}
