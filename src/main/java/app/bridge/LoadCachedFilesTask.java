/*
 * Shows a folder's files from the view model's folderCache when they are there. On a miss it hands
 * a LoadFolderCoroutine for the same folder to P4.E_2.x.
 */
package app.bridge;

import S4.v0_2;

import java.util.List;

public final class LoadCachedFilesTask extends x4.i_2 implements E4.e_2 {
    public final String folderId;
    public final CloudFilesViewModel viewModel;

    public LoadCachedFilesTask(CloudFilesViewModel cloudFilesViewModel, String str, v4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = cloudFilesViewModel;
        this.folderId = str;
    }

    @Override
    public final v4.d_2 create(Object obj, v4.d_2 continuation) {
        // The new instance keeps viewModel and folderId. obj is not stored because the body never
        // reads it.
        return new LoadCachedFilesTask(this.viewModel, this.folderId, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoadCachedFilesTask task = (LoadCachedFilesTask) create((P4.B_2) obj, (v4.d_2) obj2);
        r4.z_2 unit = r4.z_2.a;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        r4.a_2.e(obj);
        CloudFilesViewModel cloudFilesViewModel = this.viewModel;
        List list = (List) cloudFilesViewModel.folderCache.get(this.folderId);
        // Only a missing entry counts as a miss: a cached empty list is still passed to
        // visibleFiles.l, and no LoadFolderCoroutine is created.
        if (list != null) {
            v0_2 stateFlow = cloudFilesViewModel.visibleFiles;
            stateFlow.getClass();
            stateFlow.l(null, list);
        } else {
            P4.E_2.x(cloudFilesViewModel, null, null, new LoadFolderCoroutine(cloudFilesViewModel, this.folderId, null), 3);
        }
        return r4.z_2.a;
    }
}
