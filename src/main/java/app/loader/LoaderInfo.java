/*
 * Per-loader record that ties one loader to the observer and lifecycle owner watching it. f and g
 * start and stop the loader, and reobserve re-attaches the stored observer to the stored owner.
 */
package app.loader;

import android.os.Bundle;

import androidx.lifecycle.C_2;
import androidx.lifecycle.N_2;
import androidx.lifecycle.O_2;

import P1.d_2;
import P1.e_2;

public final class LoaderInfo extends N_2 implements d_2 {
    public final Bundle args;
    public C_2 lifecycleOwner;
    public final int loaderId;
    public final e_2 loader;
    public LoaderObserver observer;
    public e_2 pendingLoader;

    /**
     * Always uses id 0 and no arguments, and registers itself with the loader under that id.
     */
    public LoaderInfo(e_2 loader) {
        this.loaderId = 0;
        this.args = null;
        this.loader = loader;
        this.pendingLoader = null;
        loader.registerListener(0, this);
    }

    @Override
    public final void f() {
        this.loader.startLoading();
    }

    @Override
    public final void g() {
        this.loader.stopLoading();
    }

    @Override
    public final void i(O_2 removed) {
        // Clearing the owner and the observer after a removal makes any later reobserve return
        // early.
        super.i(removed);
        this.lifecycleOwner = null;
        this.observer = null;
    }

    @Override
    public final void j(Object obj) {
        super.j(obj);
        e_2 pending = this.pendingLoader;
        // A pending loader is reset and dropped once a value arrives through j.
        if (pending != null) {
            pending.reset();
            this.pendingLoader = null;
        }
    }

    public final void reobserve() {
        C_2 owner = this.lifecycleOwner;
        LoaderObserver loaderObserver = this.observer;
        if (owner == null || loaderObserver == null) {
            return;
        }
        // Calls super.i rather than this.i, so the stored owner and observer survive the removal
        // and can be passed to d.
        super.i(loaderObserver);
        d(owner, loaderObserver);
    }

    public final String toString() {
        // Produces, for example, LoaderInfo{1b6d3586 #0 : MyLoader{4554617c}}, using identity
        // hashes in hex.
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        sb.append(this.loaderId);
        sb.append(" : ");
        e_2 current = this.loader;
        Class<?> cls = current.getClass();
        sb.append(cls.getSimpleName());
        sb.append("{");
        sb.append(Integer.toHexString(System.identityHashCode(current)));
        sb.append("}}");
        return sb.toString();
    }
}
