/*
 * Client hooks: LoaderObserver calls onLoadFinished, and LoaderViewModel teardown calls
 * onLoaderReset.
 */
package app.loader;

import android.os.Bundle;

import P1.e_2;

public interface LoaderCallbacks {
    e_2 onCreateLoader(int id, Bundle args);
    void onLoadFinished(e_2 loader, Object data);
    void onLoaderReset(e_2 loader);
}
