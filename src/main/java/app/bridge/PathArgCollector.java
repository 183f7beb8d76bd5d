/*
 * Looks up the fragment's t2.u_2.D(...).g() entry. When both the entry and its b() handle exist,
 * it wraps handle.c("path") in a PathFlowMapper with argument 1 and passes it to r0.c_2.N, along
 * with a CloudStorageSelectionCoroutine for the same requestId and fragment.
 */
package app.bridge;

import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment;

import androidx.lifecycle.d0_2;

import Q1.j_2;
import app.ui.notes.PathFlowMapper;

public final class PathArgCollector extends x4.i_2 implements E4.e_2 {
    public Object value;
    public final CloudStorageFragment fragment;
    /**
     * Copied into every instance that create builds, so every selection coroutine made from this
     * collector carries the same id.
     */
    public final int requestId;

    public PathArgCollector(int i, CloudStorageFragment cloudStorageFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = cloudStorageFragment;
        this.requestId = i;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        PathArgCollector pathArgCollector = new PathArgCollector(requestId, this.fragment, continuation);
        pathArgCollector.value = obj;
        return pathArgCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PathArgCollector pathArgCollector = (PathArgCollector) create((P4.B_2) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        pathArgCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        P4.B_2 coroutineScope = (P4.B_2) this.value;
        CloudStorageFragment cloudStorageFragment = this.fragment;
        j_2 entry = t2.u_2.D(cloudStorageFragment).g();
        // A null entry or a null handle ends the body quietly, and nothing is passed on.
        if (entry != null) {
            d0_2 handle = entry.b();
            if (handle != null) {
                r0.c_2.N(new PathFlowMapper(handle.c("path"), 1), coroutineScope, null, new CloudStorageSelectionCoroutine(requestId, cloudStorageFragment, null), 6);
            }
        }
        return r4.z_2.a;
    }
}
