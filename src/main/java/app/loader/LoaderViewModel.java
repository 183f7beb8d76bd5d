/*
 * On f, tears down each stored loader in turn. It cancels and abandons the loader, detaches its
 * observer, and reports a reset only to callbacks that had received data. It then unregisters and
 * resets the loader, and finally empties loaderInfos.
 */
package app.loader;

import androidx.lifecycle.l0_2;

import P1.e_2;
import t.F_2;

public final class LoaderViewModel extends l0_2 {
    public static final LoaderFactory FACTORY = new LoaderFactory(0);
    public final F_2 loaderInfos = new F_2();
    public boolean finished = false;

    @Override
    public final void f() {
        F_2 infos = this.loaderInfos;
        int size = infos.g();
        for (int i = 0; i < size; i++) {
            LoaderInfo info = (LoaderInfo) infos.h(i);
            e_2 loader = info.loader;
            loader.cancelLoad();
            loader.abandon();
            // The observer is read into a local before info.i clears info.observer, so the reset
            // callback below still reaches it.
            LoaderObserver loaderObserver = info.observer;
            if (loaderObserver != null) {
                info.i(loaderObserver);
                if (loaderObserver.delivered) {
                    loaderObserver.callbacks.onLoaderReset(loaderObserver.loader);
                }
            }
            loader.unregisterListener(info);
            if (loaderObserver != null) {
                boolean delivered = loaderObserver.delivered;
            }
            loader.reset();
        }
        int count = infos.g;
        Object[] values = infos.f;
        for (int j = 0; j < count; j++) {
            values[j] = null;
        }
        infos.g = 0;
        infos.c = false;
    }
}
