/*
 * Builds the list of storage roots shown by the file explorer and publishes it through filesState,
 * and signals a preference change through eventFlow. On creation it launches one coroutine that
 * reads the device's storage roots, maps them to FileModel entries and stores them only while
 * filesState is still null. A second coroutine passes every non-null list to selectDefaultStorage.
 * The view model registers itself as a preference listener in init and unregisters in onCleared,
 * so those two calls must stay paired.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import app.bridge.DependencyFactory
import app.config.FileNavigationState
import viewmodel.BaseViewModel
import model.FileModel
import android.app.Application
import android.content.SharedPreferences
import android.os.Environment
import androidx.lifecycle.SavedStateHandle
import com.gv.notes.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class FileExplorerViewModel(
    val app: Application,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel(app, savedStateHandle), SharedPreferences.OnSharedPreferenceChangeListener {

    val preferencesLazy: Lazy<SharedPreferences> = inject(named("MainSettings"))

    /** The "MainSettings" preferences (file explorer filter). */
    fun preferences(): SharedPreferences = preferencesLazy.value

    /**
     * Null means the roots have not been loaded yet; the compareAndSet below relies on that.
     */
    val filesState = MutableStateFlow<List<FileModel>?>(value = null)

    /**
     * With replay = 1 the last emission, including the null sent on a preference change, reaches
     * collectors that subscribe later.
     */
    val eventFlow = MutableSharedFlow<FileModel?>(replay = 1)
    /**
     * Created on first access; the cast throws ClassCastException if the factory returns another
     * type.
     */
    val sorterLazy: Lazy<FileNavigationState> = lazy { DependencyFactory(3).invoke() as FileNavigationState }

    init {
        launch {
            val rootSdcard = Environment.getExternalStorageDirectory().parentFile
            // Example: with external storage at /storage/emulated/0 the parent is
            // /storage/emulated, which trims to "storage/emulated", so the else branch lists
            // /storage. A null listing falls back to the external storage directory alone. Entries
            // named "self" are dropped, and "emulated" becomes its "/0" child with the
            // internal-storage label.
            val files = when (rootSdcard?.path?.trim('/')) {
                "storage" -> rootSdcard?.listFiles()
                else -> rootSdcard?.parentFile?.listFiles()
            } ?: arrayOf(Environment.getExternalStorageDirectory())

            // Publish the storage roots only if nothing has been set yet
            filesState.compareAndSet(
                expect = null,
                update = files.filterNot { it.name == "self" }
                    .map { f ->
                        when (f.name) {
                            "emulated" -> FileModel(f.absolutePath + "/0", app.getString(R.string.file_inner), f.isDirectory, 0.0, "", 0)
                            "0" -> FileModel(f.absolutePath, app.getString(R.string.file_inner), f.isDirectory, 0.0, "", 0)
                            else -> FileModel(f.absolutePath, f.name, f.isDirectory, 0.0, "", 0)
                        }
                    },
            )
        }
        // filterNotNull skips the initial null, so selectDefaultStorage only ever sees a loaded
        // list.
        launch { filesState.filterNotNull().collect { selectDefaultStorage(it) } }
        // Without the matching unregister in onCleared, the preferences would keep a reference to
        // a cleared view model.
        preferencesLazy.value.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onCleared() {
        preferencesLazy.value.unregisterOnSharedPreferenceChangeListener(this)
        super.onCleared()
    }

    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        // Only "fileExplorerAllFiles" reacts; any other key, or a null key, is ignored.
        when (key) {
            "fileExplorerAllFiles" -> {
                launch {
                    // Emitted from a coroutine because emit suspends and this callback does not.
                    eventFlow.emit(null)
                }
            }
        }
    }
}
