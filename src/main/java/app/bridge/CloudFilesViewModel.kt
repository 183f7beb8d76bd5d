/*
 * Holds the state of the cloud file browser. From the SavedStateHandle it reads which storage it
 * serves and the local path or uri of the backup. It keeps the full file list, a filtered
 * StateFlow of visible files, the uiState flow the runners update and a per-folder cache used for
 * Yandex listings. On creation it launches loadCloudStorage and registers itself on the
 * Synchronization preferences, unregistering in onCleared. The companion functions launch a
 * FileDownloadTask or downloadFile in the view model's scope, and a change to fileExplorerAllFiles
 * refilters the visible files.
 */
package app.bridge

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import app.di.CloudStorage
import app.di.CloudStorage as CloudStorageKind
import app.di.DefinitionFactory
import app.di.DriveFileItem
import app.di.PreferencesResolver
import app.di.ProgressState
import app.di.ScopedDependencyResolver
import viewmodel.BaseViewModel
import org.koin.core.qualifier.StringQualifier as Qualifier
import app.storage.LocalStorageFactory
import com.google.api.services.drive.Drive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudFilesViewModel(
    val app: Application,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(app, savedStateHandle), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Null when the handle has no cloudStorage entry; then both onSaveFileLocationSelected and the
     * preference listener do nothing.
     */
    val cloudStorage: CloudStorage? = savedStateHandle["cloudStorage"]

    /**
     * Resolved on first access under a lock. The runners cast its value to BackupSync, so anything
     * else here makes that cast throw.
     */
    @JvmField val cloudRepositoryLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedDependencyResolver(this, 5))

    @JvmField val localStorageLazy: Lazy<Drive?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LocalStorageFactory(this, DefinitionFactory(this, 2), 1))

    val preferencesLazy: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PreferencesResolver(this, Qualifier("Synchronization"), 3))

    var allFiles: List<DriveFileItem> = emptyList()
    /**
     * Seeded with the initial empty allFiles. Reassigning allFiles later does not change this
     * flow, so code that replaces allFiles must also set visibleFiles.
     */
    val visibleFiles = MutableStateFlow(allFiles)
    val uiState: MutableStateFlow<Any?> = MutableStateFlow(ProgressState(show = false))

    val path: String? = savedStateHandle["path"]
    val uri: Uri? = savedStateHandle["uri"]

    val folderCache = mutableMapOf<String, List<DriveFileItem>>()
    /**
     * Key into folderCache for the folder now shown, starting at disk:/.
     */
    var currentFolder = "disk:/"

    init {
        launch {
            loadCloudStorage(this@CloudFilesViewModel)
        }
        (preferencesLazy.value as SharedPreferences).registerOnSharedPreferenceChangeListener(this)
    }

    companion object {
        fun navigateTo(
            viewModel: CloudFilesViewModel,
            index: Int,
            folderPath: String? = null,
            rootUri: Uri? = null
        ) {
            viewModel.launch {
                (FileDownloadTask(viewModel, index, folderPath, rootUri, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
        }

        fun uploadFile(
            viewModel: CloudFilesViewModel,
            fileName: String,
            folderUri: String? = null,
            fileUri: Uri? = null
        ) {
            viewModel.launch {
                downloadFile(viewModel, fileName, folderUri, fileUri)
            }
        }
    }

    /**
     * The document picker gave the place to save the picked cloud file: a Drive file is fetched
     * by the position stored when it was tapped, a Yandex file by its stored path. A cancelled
     * pick (null) does nothing.
     */
    fun onSaveFileLocationSelected(uri: Uri?) {
        if (uri == null) return
        when (cloudStorage) {
            // Without a stored position it falls back to index 0.
            CloudStorage.GOOGLE_DRIVE -> navigateTo(this, savedStateHandle.get<Int>("position") ?: 0, rootUri = uri)
            CloudStorage.YANDEX_DISK -> savedStateHandle.get<String>("yandexFilePath")?.let { uploadFile(this, it, fileUri = uri) }
            null -> Unit
        }
    }

    /** The "Synchronization" preferences, where the file filter setting lives. */
    fun preferences(): SharedPreferences = preferencesLazy.value as SharedPreferences

    fun isAllFilesShown(): Boolean {
        return (preferencesLazy.value as SharedPreferences).getBoolean("fileExplorerAllFiles", false)
    }

    override fun onCleared() {
        (preferencesLazy.value as SharedPreferences).unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (key == "fileExplorerAllFiles") {
            if (cloudStorage == CloudStorageKind.GOOGLE_DRIVE) {
                // Drive keeps every item when the setting is on. Otherwise it keeps only items
                // whose mime type is application/json or whose name ends in .json, matched
                // case-sensitively, so notes.JSON with another mime type is hidden.
                visibleFiles.value = allFiles.filter {
                    isAllFilesShown() || it.mimeType == "application/json" || it.name.endsWith(".json", false)
                }
            } else if (cloudStorage == CloudStorageKind.YANDEX_DISK) {
                // Falls back to the most recently cached folder when the current one isn't cached
                val filesToShow = folderCache[currentFolder] ?: folderCache.keys.lastOrNull()?.let { folderCache[it] }
                filesToShow?.let {
                    // Yandex items are filtered by the .json suffix alone. If no folder is cached
                    // at all, visibleFiles keeps its current value.
                    visibleFiles.value = it.filter {
                        isAllFilesShown() || it.name.endsWith(".json", false)
                    }
                }
            }
        }
    }
}
