/*
 * Forwards each value it receives to onLoadFinished. It sets delivered before the callback, and
 * LoaderViewModel checks that flag to decide whether onLoaderReset is owed at teardown.
 */
package app.loader;

import androidx.lifecycle.O_2;

import P1.e_2;

public final class LoaderObserver implements O_2 {
    public final LoaderCallbacks callbacks;
    public boolean delivered = false;
    public final e_2 loader;

    public LoaderObserver(e_2 loader, LoaderCallbacks loaderCallbacks) {
        this.loader = loader;
        this.callbacks = loaderCallbacks;
    }

    @Override
    public final void a(Object obj) {
        this.delivered = true;
        this.callbacks.onLoadFinished(this.loader, obj);
    }

    public final String toString() {
        return this.callbacks.toString();
    }
}
