/*
 * Holds the state of the settings screens: the three injected preference stores, the flow of list
 * items, the screen history and one-slot signal flows that ask the UI for a sign-in or a file
 * pick. At construction it registers as a listener on each store and observes the "manualBackup"
 * work forever, and onCleared undoes both. Any preference change or backup work update reruns
 * SettingsLoader, which rebuilds the items. Sync-related keys also cancel or re-enqueue the
 * periodic "offlineSync" work, or emit a request when a target or account is missing.
 */
package app.settings

import android.app.Application
import android.content.Context
import app.di.NoteEntry
import app.di.TaskEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import com.gv.notes.R
import kotlinx.coroutines.Dispatchers
import logging.Logger2
import android.content.SharedPreferences
import android.net.Uri
import android.text.format.DateUtils
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.gv.notes.backup_restore.data.YandexAccount
import com.gv.notes.backup_restore.data.workers.OfflineAutoBackupWorker
import com.gv.notes.settings.data.AccountState
import app.settings.item.SettingsScreen
import app.settings.item.ListItem
import viewmodel.BaseViewModel
import app.time.DateFormatter
import storage.usesFilePath
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SyncViewModel(
    val app: Application,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(app, savedStateHandle), SharedPreferences.OnSharedPreferenceChangeListener {

    var githubExpanded = false
    var forPdaExpanded = false
    var translationExpanded = false
    var appDescriptionExpanded = false

    @JvmField
    val appStateFlow: MutableStateFlow<List<ListItem>> = MutableStateFlow(emptyList())

    /**
     * The history starts at MAIN. addTab pushes onto it and sets currentTab to the pushed screen.
     */
    val tabHistory = mutableListOf(SettingsScreen.MAIN)
    var currentTab: SettingsScreen = SettingsScreen.MAIN

    val mainPrefs: SharedPreferences by inject(named("MainSettings"))

    /**
     * Read once at construction, so later changes to "appTheme" are not reflected here unless this
     * field is reassigned.
     */
    var appTheme: String = mainPrefs.getString("appTheme", "system") ?: "system"

    val editorPrefs: SharedPreferences by inject(named("EditorSettings"))
    val syncPrefs: SharedPreferences by inject(named("Synchronization"))

    /**
     * With no replay, a signal sent while nothing collects is lost. The one extra buffer slot lets
     * tryEmit succeed when a collector is slow instead of failing.
     */
    @JvmField
    val googleSignInRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    @JvmField
    val yandexSignInRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    @JvmField
    val offlineSyncRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    @JvmField
    val onlineSyncRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    @JvmField
    val syncStatusRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    @JvmField
    val backupRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Any change in the work infos, including the first delivery, reloads the settings items.
     */
    val manualBackupObserver = Observer<List<WorkInfo>> { scheduleSync() }

    /**
     * Observed without a lifecycle, so the removal in onCleared is the only thing that stops it.
     */
    private val manualBackupWork = WorkManager.getInstance(app)
        .getWorkInfosForUniqueWorkLiveData("manualBackup")

    init {
        mainPrefs.registerOnSharedPreferenceChangeListener(this)
        editorPrefs.registerOnSharedPreferenceChangeListener(this)
        syncPrefs.registerOnSharedPreferenceChangeListener(this)

        manualBackupWork.observeForever(manualBackupObserver)
    }

    override fun onCleared() {
        mainPrefs.unregisterOnSharedPreferenceChangeListener(this)
        editorPrefs.unregisterOnSharedPreferenceChangeListener(this)
        syncPrefs.unregisterOnSharedPreferenceChangeListener(this)
        manualBackupWork.removeObserver(manualBackupObserver)
        super.onCleared()
    }

    val settingsItems get() = appStateFlow

    fun loadSettings() = scheduleSync()

    val screenStack get() = tabHistory

    /**
     * This is the same flow as onlineSyncRequests, so an emission on either one is seen by
     * collectors of both.
     */
    val closeEvent get() = onlineSyncRequests

    var currentScreen: SettingsScreen
        get() = currentTab
        set(value) { currentTab = value }

    fun showCurrentScreen() = scheduleSync()

    fun scheduleSync() {
        // Each call starts a separate load, and calls made close together are not merged.
        launch { SettingsLoader(this@SyncViewModel).load() }
    }

    fun getYandexAccount(): YandexAccount? {
        val encoded = syncPrefs.getString("yandexAccount", null)
        // A malformed stored value makes decoding throw here, unlike getOnlineSyncAccount, which
        // falls back.
        return if (encoded != null) json.decodeFromString(YandexAccount.serializer(), encoded) else null
    }

    /**
     * Passing null deletes the stored account.
     */
    fun saveYandexAccount(account: YandexAccount?) {
        if (account != null)
            syncPrefs.edit {
                putString(
                    "yandexAccount",
                    json.encodeToString(YandexAccount.serializer(), account)
                )
            }
        else syncPrefs.edit { remove("yandexAccount") }
    }

    fun getOnlineSyncAccount(): AccountState {
        val stored = syncPrefs.getString("onlineSyncAccount", null)
        // A missing or undecodable value starts LoadOnlineAccountAction and returns Unauthorized
        // at once. Every such call launches the action again.
        return stored?.let {
            runCatching {
                json.decodeFromString(AccountState.serializer(), it)
            }.getOrNull()
        } ?: run {
            // Nothing usable stored: resolve the account in the background and report unauthorized for now
            launch(block = LoadOnlineAccountAction(this@SyncViewModel, null).asBlock())
            AccountState.Unauthorized()
        }
    }

    fun saveOnlineSyncAccount(
        account: AccountState
    ) = syncPrefs.edit {
        // Saving fires the "onlineSyncAccount" key in the listener, which restarts the offline
        // backup.
        putString("onlineSyncAccount", json.encodeToString(AccountState.serializer(), account))
    }

    fun getSyncFileUri(): Uri? = syncPrefs.getString("syncFileUri", null)?.toUri()

    override fun onSharedPreferenceChanged(
        prefs: SharedPreferences?,
        key: String?
    ) {
        // The reload happens for every key in all three stores, including a null key, before the
        // key-specific handling.
        scheduleSync()

        when (key ?: return) {
            "offlineSync" ->
                if (syncPrefs.getBoolean("offlineSync", false)) {
                    // Enabling offline sync needs a target, either file-path storage or a stored
                    // document URI. Without one, the UI is asked to pick a file. Disabling it
                    // cancels the work and clears the statuses.
                    if (usesFilePath()
                        || getSyncFileUri() != null
                    ) scheduleOfflineBackup()
                    else offlineSyncRequests.tryEmit(Unit)
                } else resetSyncState()

            "offlineSyncInterval", "syncFileUri", "syncFilePath", "onlineSyncAccount" -> restartOfflineSync()

            "onlineSync" -> {
                // Turning online sync off does nothing more here.
                if (!syncPrefs.getBoolean("onlineSync", false)) return

                // An existing sign-in for the provider restarts the work; otherwise the UI is
                // asked to sign in. That restart only acts while offline sync is on.
                when (getOnlineSyncAccount().provider) {
                    AccountState.Provider.GoogleDrive ->
                        if (GoogleSignIn.getLastSignedInAccount(app) != null) restartOfflineSync()
                        else googleSignInRequests.tryEmit(Unit)

                    AccountState.Provider.YandexDisk ->
                        if (getYandexAccount() != null) restartOfflineSync()
                        else yandexSignInRequests.tryEmit(Unit)
                }
            }
        }
    }

    fun formatLastSync(lastSync: String?): String {
        // A null value shows a fixed resource string. A value not matching yyyy/MM/dd HH:mm:ss is
        // returned unchanged.
        if (lastSync == null) return app.resources.getString(2131952162)
        val date: Date = DateFormatter.parse(
            lastSync, "yyyy/MM/dd HH:mm:ss"
        ) ?: return lastSync
        return DateFormatter.format(
            date, app, false, DateUtils.FORMAT_SHOW_YEAR
        )
    }

    fun addTab(tab: SettingsScreen) {
        // The same screen can be pushed more than once.
        tabHistory.add(tab)
        currentTab = tab
        scheduleSync()
    }

    fun restartOfflineSync() {
        if (syncPrefs.getBoolean("offlineSync", false)) {
            // The old work is cancelled first because the enqueue below uses KEEP, which would
            // otherwise keep the old interval.
            resetSyncState()
            scheduleOfflineBackup()
        }
    }

    fun scheduleOfflineBackup() {
        // The interval is in hours and defaults to 8. A non-numeric value throws
        // NumberFormatException.
        val interval = syncPrefs
            .getString("offlineSyncInterval", "8") ?: "8"

        val syncWork = PeriodicWorkRequestBuilder<OfflineAutoBackupWorker>(
            interval.toLong(),
            TimeUnit.HOURS
        ).build()
        // KEEP leaves an already scheduled "offlineSync" request in place.
        WorkManager.getInstance(app).enqueueUniquePeriodicWork(
            "offlineSync",
            ExistingPeriodicWorkPolicy.KEEP,
            syncWork
        )
    }

    fun resetSyncState() {
        val instance = WorkManager.getInstance(app)
        instance.cancelUniqueWork("offlineSync")
        instance.cancelUniqueWork("onlineSync")
        // Removes the records of finished work from WorkManager's store.
        instance.pruneWork()
        syncPrefs.edit {
            // Putting null removes the key. Each edit triggers the listener again, but these keys
            // only cause a reload.
            putString("offlineLastSyncStatus", null)
        }
        syncPrefs.edit { putString("onlineLastSyncStatus", null) }
    }

    /** Reads backup files (BackupRestorationLoadCoroutine) and restores chosen items off the main thread. */
    val dispatcher = Dispatchers.IO

    /** The notes and tasks of a backup file, for the restore preview; two empty lists without one. */
    @Suppress("UNCHECKED_CAST")
    suspend fun importBackup(path: String?, uri: Uri?): Pair<List<NoteEntry>, List<TaskEntity>> = coroutineScope {
        (ImportBackupAction(this@SyncViewModel, path, uri, null) as suspend CoroutineScope.() -> Any?).invoke(this)
    } as Pair<List<NoteEntry>, List<TaskEntity>>

    /** Restores the whole backup file. */
    suspend fun restoreItems(context: Context, path: String?, uri: Uri?) = RestoreItemsRunner(this, context, path, uri).run()

    /** Restores the chosen notes and tasks on [dispatcher]: the repositories' inserts query the database directly. */
    suspend fun restoreAll(notes: List<NoteEntry>, tasks: List<TaskEntity>) = withContext(dispatcher) {
        // Copies the lists, so later changes to the caller's lists do not reach the runner.
        RestoreAllRunner(this@SyncViewModel, ArrayList(notes), ArrayList(tasks)).run()
    }

    /** A failed Google sign-in shows the message and counts as signed out of Drive. */
    fun onSignInFailure() {
        Logger2.d(app.getString(R.string.error_while_upload_to_drive))
        // The saved account triggers restartOfflineSync through the preference listener.
        saveOnlineSyncAccount(AccountState.Unauthorized(AccountState.Provider.GoogleDrive))
    }
}
