/*
 * Pairs the fragment's view model flows with their collectors: visibleFiles goes with a
 * FileListCollector and uiState with a CloudStorageStateCollector. Both are bound to the same
 * fragment and handed to r0.c_2.N, together with the object that create stored in value.
 */
package app.bridge;

import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment;

public final class CloudStorageObserveCollector extends x4.i_2 implements E4.e_2 {
    public Object value;
    public final CloudStorageFragment fragment;

    public CloudStorageObserveCollector(CloudStorageFragment cloudStorageFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = cloudStorageFragment;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        CloudStorageObserveCollector collector = new CloudStorageObserveCollector(this.fragment, continuation);
        collector.value = obj;
        return collector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance that carries obj and runs its body at once. The call
        // returns unit whatever the body yields, and this instance's own value is left untouched.
        CloudStorageObserveCollector collector = (CloudStorageObserveCollector) create((P4.B_2) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        P4.B_2 coroutineScope = (P4.B_2) this.value;
        CloudStorageFragment cloudStorageFragment = this.fragment;
        r0.c_2.N(cloudStorageFragment.getViewModel().visibleFiles, coroutineScope, null, new FileListCollector(cloudStorageFragment, null), 6);
        r0.c_2.N(cloudStorageFragment.getViewModel().uiState, coroutineScope, null, new CloudStorageStateCollector(cloudStorageFragment, null), 6);
        return r4.z_2.a;
    }
}
