/*
 * Supplies a ViewModelProvider.Factory on demand, preferring the lazily resolved owner's default
 * factory and falling back to the fragment's own.
 */
package app.bridge

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FactoryLookupLambda(
    private val fragment: Fragment,
    private val lazyOwner: Lazy<Any>,
    private val index: Int
) : Lambda<Any>(0), () -> Any {
    // Every index resolves the same way: the owner's factory, else the fragment's.
    override fun invoke(): Any {
        // Reading lazyOwner.value resolves the Lazy on the first invoke, and an owner that is not
        // a ViewModelStoreOwner throws ClassCastException.
        val owner = lazyOwner.value as ViewModelStoreOwner
        val ownerFactory = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        return ownerFactory ?: fragment.defaultViewModelProviderFactory
    }
}
