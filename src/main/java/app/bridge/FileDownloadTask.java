/*
 * Downloads one Drive file, picked by its position in the view model's visible list, into either a
 * file under a local folder or a content Uri, and reports progress through the view model's
 * uiState. The task takes the Drive client and the repository from the view model's lazies, sets
 * uiState to ProgressIdle, writes the bytes and logs the outcome. It then sets
 * ProgressState(true). An error thrown while opening the output or transferring is caught and
 * logged, not rethrown.
 */
package app.bridge;

import kotlinx.coroutines.flow.MutableStateFlow;

import android.net.Uri;

import com.google.api.client.http.HttpResponseException;
import com.google.api.services.drive.Drive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import app.di.BackupSync;
import app.di.DriveFileItem;
import app.di.ProgressIdle;
import app.di.ProgressState;
import logging.Logger2;
import device.DeviceUtils;

public final class FileDownloadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Local destination folder; when it is non-null it takes precedence over targetUri.
     */
    public final String folderPath;
    /**
     * Position in visibleFiles, read when the task runs rather than when it is built, so a list
     * change in between selects a different item or none.
     */
    public final int index;
    public final Uri targetUri;
    public final CloudFilesViewModel viewModel;

    public FileDownloadTask(CloudFilesViewModel cloudFilesViewModel, int i, String str, Uri uri, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = cloudFilesViewModel;
        this.index = i;
        this.folderPath = str;
        this.targetUri = uri;
    }

    /**
     * Canonicalizes both paths and requires the target to sit strictly inside the folder. The
     * appended separator stops a sibling prefix from passing: folder /d/x with name ../xy/f
     * resolves to /d/xy/f, which does not start with /d/x/, so the method throws.
     */
    private static File resolveInFolder(String folder, String name) throws IOException {
        File base = new File(folder + "/").getCanonicalFile();
        File target = new File(folder + "/" + name).getCanonicalFile();
        String basePath = base.getPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        if (!target.getPath().startsWith(basePath)) {
            throw new IOException("Invalid file name: " + name);
        }
        return target;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        String folderPath = this.folderPath;
        Uri uri = this.targetUri;
        return new FileDownloadTask(this.viewModel, this.index, folderPath, uri, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs a fresh copy built by create, so every invocation starts from this task's
        // constructor arguments.
        return ((FileDownloadTask) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.Unit outcome;
        Object result;
        kotlin.ResultKt.throwOnFailure(obj);
        CloudFilesViewModel cloudFilesViewModel = this.viewModel;
        Drive drive = (Drive) cloudFilesViewModel.localStorageLazy.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Without a Drive client the task ends before touching uiState.
        if (drive == null) {
            return unit;
        }
        ProgressIdle progressIdle = ProgressIdle.INSTANCE;
        MutableStateFlow stateFlow = cloudFilesViewModel.getUiState();
        stateFlow.getClass();
        stateFlow.setValue(progressIdle);
        // getOrNull gives null for an index outside the list, which leads to the exception below.
        // That exception is thrown outside the try, so it propagates instead of being logged.
        DriveFileItem driveFileItem = (DriveFileItem) kotlin.collections.CollectionsKt.getOrNull((List) cloudFilesViewModel.getVisibleFiles().getValue(), this.index);
        if (driveFileItem == null) {
            throw new IllegalStateException("Can't obtain file from cloud");
        }
        BackupSync backupSync = (BackupSync) cloudFilesViewModel.cloudRepositoryLazy.getValue();
        backupSync.getClass();
        String fileId = driveFileItem.id;
        try {
            Drive.Files files = drive.files();
            Drive.Files.Get get = files != null ? files.get(fileId) : null;
            if (get == null) {
                throw new NullPointerException();
            }
            String folder = this.folderPath;
            OutputStream outputStream;
            // A null folder falls back to targetUri. If both are null, the NullPointerException is
            // caught below and logged as a failure.
            if (folder != null) {
                outputStream = new FileOutputStream(resolveInFolder(folder, driveFileItem.name));
            } else {
                Uri uri = this.targetUri;
                if (uri == null) {
                    throw new NullPointerException();
                }
                outputStream = backupSync.getContext().getContentResolver().openOutputStream(uri);
                if (outputStream == null) {
                    throw new NullPointerException();
                }
            }
            try {
                try {
                    get.executeMediaAndDownloadTo(outputStream);
                    outcome = unit;
                } catch (HttpResponseException httpError) {
                    // Fall back to exporting when a direct download is rejected
                    Drive.Files files2 = drive.files();
                    Drive.Files.Export export = files2 != null ? files2.export(fileId, driveFileItem.mimeType) : null;
                    if (export != null) {
                        export.executeMediaAndDownloadTo(outputStream);
                        outcome = unit;
                    } else {
                        outcome = null;
                    }
                }
            } finally {
                // Closing in finally releases the stream even when both the download and the
                // export throw.
                outputStream.close();
            }
            result = outcome;
        } catch (Throwable error) {
            // Every Throwable, including those raised deliberately above, becomes a Result
            // failure, so the progress update at the end still runs.
            result = kotlin.ResultKt.createFailure(error);
        }
        boolean succeeded = !(result instanceof kotlin.Result.Failure);
        if (succeeded) {
            Logger2.d("downloadCompleted");
        } else {
            if (succeeded) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            String stackTrace = DeviceUtils.INSTANCE.stackTraceOf(((kotlin.Result.Failure) result).exception);
            Logger2.d(stackTrace);
        }
        // Reached on both outcomes of the try, after the outcome has been logged.
        ProgressState progressState = new ProgressState(true);
        stateFlow.getClass();
        stateFlow.setValue(progressState);
        return unit;
    }
}
