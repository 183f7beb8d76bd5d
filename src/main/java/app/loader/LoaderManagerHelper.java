/*
 * Builds a LoaderManagerImpl from an owner that must also be a ViewModelStoreOwner; any other
 * owner fails the cast.
 */
package app.loader;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModelStoreOwner;

public abstract class LoaderManagerHelper {
    public static LoaderManagerImpl createLoaderManager(C_2 owner) {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner;
        return new LoaderManagerImpl(owner, storeOwner.getViewModelStore());
    }
}
