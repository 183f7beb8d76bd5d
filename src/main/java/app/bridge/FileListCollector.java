/*
 * Forwards each list it receives to the fragment's FileListAdapter. create stores the list in
 * files on a new instance, and invokeSuspend passes that list to submitList.
 */
package app.bridge;

import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment;

import java.util.List;

public final class FileListCollector extends x4.i_2 implements E4.e_2 {
    public Object files;
    public final CloudStorageFragment fragment;

    public FileListCollector(CloudStorageFragment cloudStorageFragment, v4.d_2 continuation) {
        super(2, continuation);
        this.fragment = cloudStorageFragment;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        FileListCollector fileListCollector = new FileListCollector(this.fragment, continuation);
        fileListCollector.files = obj;
        return fileListCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is cast to List here, so a non-List fails with ClassCastException before
        // the adapter is reached. The body's result is ignored and unit is returned.
        FileListCollector fileListCollector = (FileListCollector) create((List) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        fileListCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        List list = (List) this.files;
        CloudStorageFragment cloudStorageFragment = this.fragment;
        ((FileListAdapter) cloudStorageFragment.adapter.getValue()).submitList(list);
        return r4.z_2.a;
    }
}
