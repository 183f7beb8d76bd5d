/*
 * Robolectric tests of the cloud part of the sync settings: choosing a provider, signing in and
 * out of Google and Yandex, turning cloud sync on, exporting to and importing from Google Drive
 * and Yandex Disk, and the About links. Drive and Disk traffic goes to local DriveServer and
 * YandexServer instances, whose URLs are written into the Synchronization preferences before
 * openSync launches the app. Each test then clicks settings rows by their visible text, polling
 * because the lists update off the main thread. A click that starts an activity is answered by
 * reading nextStartedActivityForResult and sending receiveResult, so the click must come first.
 */
package com.gv.notes.cloud

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.BatteryManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInStandInActivity
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment
import com.gv.notes.settings.ui.YandexAuthWebViewDF
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowPopupMenu
import standin.DriveServer
import standin.YandexServer

class CloudBackupTest : AppLaunch() {
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The same Synchronization preferences file the app reads, opened anew on each access.
     */
    private val sync get() = app.getSharedPreferences("Synchronization", Context.MODE_PRIVATE)

    /** The accounts the sign-in stand-ins sign in. */
    private val google = "Anna Google" to "anna@example.com"
    /**
     * The name and email this server reports as the signed-in account; the tests look for both on
     * screen.
     */
    private fun yandexServer() = YandexServer("Ivan Yandex", "ivan@yandex.ru")

    /**
     * Collects the text of every non-empty TextView depth-first into one shared list passed down
     * the recursion.
     */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun current(activity: MainActivity): Fragment =
        navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /** The settings list, laid out tall enough to hold every row. */
    private fun rows(activity: MainActivity, listId: Int = R.id.items): RecyclerView {
        // The layout at 1080 by 8000 px makes every row a child. listId selects another list, such
        // as filesList on the cloud file screen.
        idle()
        val list = current(activity).requireView().findViewById<RecyclerView>(listId)!!
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        return list
    }

    /** The row showing text; the list is diffed off the main thread, so this waits for it. */
    private fun row(activity: MainActivity, text: String, listId: Int = R.id.items): View {
        // Up to 300 polls 50 ms apart, about 15 seconds. lastOrNull prefers the last matching row,
        // so a header showing the same text earlier is passed over. The return inside let leaves
        // row at once.
        repeat(300) {
            val list = rows(activity, listId)
            (0 until list.childCount).map { list.getChildAt(it) }.lastOrNull { texts(it).contains(text) }?.let { return it }
            Thread.sleep(50)
        }
        // On failure, the message lists every text the list shows.
        error("No row shows \"$text\": ${texts(rows(activity, listId))}")
    }

    /**
     * The view itself if it has a click listener; otherwise the first such descendant,
     * depth-first, or null. A null makes click's !! fail.
     */
    private fun listening(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { listening(group.getChildAt(it)) } }

    private fun click(activity: MainActivity, text: String, listId: Int = R.id.items) {
        listening(row(activity, text, listId))!!.performClick()
        idle()
    }

    /** Opens Settings > Synchronization from the main screen. */
    private fun openSync(): MainActivity {
        val activity = start().get()
        openSettings(activity)
        click(activity, "Synchronization")
        return activity
    }

    private fun chooseProvider(activity: MainActivity, title: String) {
        click(activity, "Cloud storage")
        // The popup opened by the Cloud storage row; the provider is chosen by its title.
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == title }
        popup.menu.performIdentifierAction(item.itemId, 0)
        idle()
    }

    /** Answers the sign-in screen the app opened with the Google Sign-In stand-in's screen. */
    private fun signInWithGoogle(activity: MainActivity) {
        // The account name and email are set before the click that starts sign-in.
        app.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE).edit()
            .putString("localName", google.first).putString("localEmail", google.second).commit()
        click(activity, "Connect a cloud account")
        val request = shadowOf(activity).nextStartedActivityForResult
        // The request intent the app started is run through a real build of
        // GoogleSignInStandInActivity, and that activity's result code and intent go back to the
        // app as its result.
        val signIn = Robolectric.buildActivity(GoogleSignInStandInActivity::class.java, request.intent).setup().get()
        shadowOf(activity).receiveResult(request.intent, shadowOf(signIn).resultCode, shadowOf(signIn).resultIntent)
        // The cloud rows are enabled by the reload that shows the account.
        row(activity, google.first)
    }

    /** Plays the WebView's part on the Yandex OAuth page: loads it and reports the page it redirects to. */
    private fun signInWithYandex(activity: MainActivity, server: YandexServer) {
        click(activity, "Connect a cloud account")
        val dialog = navHost(activity).childFragmentManager.fragments.first { it is YandexAuthWebViewDF }
        val webView = dialog.requireView().findViewById<WebView>(R.id.webView)!!
        // Redirects are turned off, so the page's Location header can be read instead of followed.
        val page = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        page.instanceFollowRedirects = false
        // Resolved against the page URL, so a relative Location also becomes a full URL.
        val redirect = URL(page.url, page.getHeaderField("Location")).toString()
        // The redirect is reported to the dialog's WebViewClient as if the WebView had loaded it.
        shadowOf(webView).webViewClient.onLoadResource(webView, redirect)
        // Sign-in counts as done once the account is stored in the preferences.
        awaitUntil { sync.contains("yandexAccount") }
        row(activity, server.name)
    }

    /** Picks a local file in the document picker the app opened. */
    private fun pickFile(activity: MainActivity, file: File) {
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idle()
    }

    /**
     * A timeout throws IllegalStateException with "Timed out".
     */
    private fun awaitUntil(condition: () -> Boolean) = check(waitUntil(condition)) { "Timed out" }

    @Test
    fun choosingYandexDiskStoresTheProvider() {
        val activity = openSync()
        chooseProvider(activity, "Yandex Disk")
        // The provider is stored under the key YandexDisk, not under its shown title.
        assertEquals("YandexDisk", sync.getString("onlineSyncProvider", null))
        assertTrue(texts(rows(activity)).contains("Yandex Disk"))
    }

    @Test
    fun signingInWithGoogleShowsTheAccount() {
        val activity = openSync()
        signInWithGoogle(activity)
        assertTrue(texts(row(activity, google.first)).contains(google.second))
        // The stored account text includes the email.
        assertTrue(sync.getString("onlineSyncAccount", null)!!.contains(google.second))
    }

    @Test
    fun signingInToYandexStoresTheAccountFromTheServer() {
        yandexServer().use { yandex ->
            sync.edit().putString("yandexOAuthUrl", yandex.baseUrl).putString("yandexLoginUrl", yandex.baseUrl).commit()
            val activity = openSync()
            chooseProvider(activity, "Yandex Disk")
            signInWithYandex(activity, yandex)
            assertTrue(sync.getString("yandexAccount", null)!!.contains(yandex.email))
            assertTrue(texts(row(activity, yandex.name)).contains(yandex.email))
        }
    }

    @Test
    fun signingOutOfGoogleForgetsTheAccount() {
        val activity = openSync()
        signInWithGoogle(activity)
        // The logout button sits inside the account row.
        row(activity, google.first).findViewById<View>(R.id.button_logout)!!.performClick()
        idle()
        // The connect row comes back once the account is gone.
        row(activity, "Connect a cloud account")
        assertNull(GoogleSignIn.getLastSignedInAccount(app))
    }

    @Test
    fun turningCloudSyncOnStoresIt() {
        val activity = openSync()
        signInWithGoogle(activity)
        click(activity, "Cloud sync")
        // The preference is written after the click, so it is awaited.
        awaitUntil { sync.getBoolean("onlineSync", false) }
        assertTrue(sync.getBoolean("onlineSync", false))
    }

    @Test
    fun aboutLinksOpenTheirPages() {
        val activity = start().get()
        openSettings(activity)
        click(activity, "About the app")
        click(activity, "Google Play")
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser carries the VIEW intent for the store page in EXTRA_INTENT.
        val link = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW, link.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.gv.notes", link.dataString)
    }

    @Test
    fun exportToGoogleDriveReplacesTheSameNamedBackup() {
        DriveServer().use { drive ->
            sync.edit().putString("driveRootUrl", drive.rootUrl).commit()
            val backup = File(app.cacheDir, "Notes_backup.json")
            val activity = openSync()
            signInWithGoogle(activity)
            for (text in listOf("first", "second")) {
                // The same file name is exported twice with different contents.
                backup.writeText(text)
                click(activity, "Export to the cloud")
                pickFile(activity, backup)
                // Each round waits for its content on the server and for the settings screen to
                // return before the next round starts.
                awaitUntil { drive.files.values.any { it.content.decodeToString() == text } }
                awaitUntil { current(activity) is SettingsFragment }
            }
            // single() throws if the second upload added a second folder or file instead of
            // replacing the first.
            val folder = drive.files.values.single { it.name == "NotesApp_backup" }
            val uploaded = drive.files.values.single { it.name == "Notes_backup.json" }
            assertEquals(listOf(folder.id), uploaded.parents)
            assertEquals("second", uploaded.content.decodeToString())
        }
    }

    @Test
    fun aBackupOnGoogleDriveIsListedAndDownloaded() {
        DriveServer().use { drive ->
            sync.edit().putString("driveRootUrl", drive.rootUrl).commit()
            // The smallest backup: an empty notes list and an empty tasks list around the
            // separator.
            val backup = File(app.cacheDir, "Notes_backup.json").apply { writeText("[]\n##########\n[]") }
            val activity = openSync()
            signInWithGoogle(activity)
            click(activity, "Export to the cloud")
            pickFile(activity, backup)
            awaitUntil { drive.files.values.any { it.name == backup.name } && current(activity) is SettingsFragment }
            click(activity, "Import from the cloud")
            row(activity, backup.name, R.id.filesList)
            // Once the list is in, the "Loading…" status is gone.
            awaitUntil { !current(activity).requireView().findViewById<View>(R.id.cloudStorageTitle)!!.isShown }
            click(activity, backup.name, R.id.filesList)
            val request = shadowOf(activity).nextStartedActivityForResult
            // Downloading asks where to save through a create-document picker.
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            val target = File(app.cacheDir, "downloaded.json")
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(target)))
            // The download is complete once the target holds exactly the uploaded text.
            awaitUntil { target.exists() && target.readText() == backup.readText() }
        }
    }

    @Test
    fun withCloudSyncOnTheAutoBackupIsUploaded() {
        DriveServer().use { drive ->
            // The auto-backup document, held in memory: Robolectric can't close a real file's
            // descriptor on Java 17 without --add-opens java.base/java.io.
            val autoBackup = Uri.parse("content://documents/Notes_autobackup.json")
            val written = ByteArrayOutputStream()
            // One in-memory buffer serves as both the output and the input of the same URI, so
            // what the auto-backup writes is what the upload reads.
            shadowOf(app.contentResolver).registerOutputStream(autoBackup, written)
            shadowOf(app.contentResolver).registerInputStreamSupplier(autoBackup) { written.toByteArray().inputStream() }
            // The upload waits for an unmetered network and a battery that is not low.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL))
            // Offline auto-backup and its file are set before launch, so no file picker opens in
            // this test.
            sync.edit().putString("driveRootUrl", drive.rootUrl).putBoolean("offlineSync", true)
                .putString("syncFileUri", autoBackup.toString()).commit()
            val activity = openSync()
            signInWithGoogle(activity)
            click(activity, "Cloud sync")
            val work = WorkManager.getInstance(app)
            // get() blocks on the future until WorkManager returns the work infos for
            // "onlineSync".
            awaitUntil { work.getWorkInfosForUniqueWork("onlineSync").get().any { it.state == WorkInfo.State.SUCCEEDED } }
            val uploaded = drive.files.values.single { it.name == "Notes_autobackup.json" }
            assertTrue(written.toString().contains("##########"))
            // The server received exactly the bytes the auto-backup wrote.
            assertEquals(written.toString(), uploaded.content.decodeToString())
        }
    }

    @Test
    fun yandexDiskBackupGoesIntoANewFolderAndDownloadsBack() {
        yandexServer().use { yandex ->
            sync.edit().putString("yandexOAuthUrl", yandex.baseUrl).putString("yandexLoginUrl", yandex.baseUrl)
                .putString("yandexDiskUrl", yandex.baseUrl).commit()
            val backup = File(app.cacheDir, "Notes_backup.json").apply { writeText("[]\n##########\n[]") }
            val activity = openSync()
            chooseProvider(activity, "Yandex Disk")
            signInWithYandex(activity, yandex)
            click(activity, "Export to the cloud")
            pickFile(activity, backup)
            // The server keys files by path, so the backup lands in the NotesApp_backup folder.
            awaitUntil { yandex.files["NotesApp_backup/Notes_backup.json"] != null && current(activity) is SettingsFragment }
            click(activity, "Import from the cloud")
            // Only JSON files are listed until the filter is turned off; the backup is in a folder.
            current(activity).requireView().findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(0, 0)
            click(activity, "NotesApp_backup", R.id.filesList)
            click(activity, backup.name, R.id.filesList)
            val request = shadowOf(activity).nextStartedActivityForResult
            // Held in memory, as the auto-backup document is, so that closing it succeeds.
            val target = Uri.parse("content://documents/downloaded.json")
            val written = ByteArrayOutputStream()
            shadowOf(app.contentResolver).registerOutputStream(target, written)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(target))
            // The download is complete once the buffer holds the whole backup text.
            awaitUntil { written.toString() == backup.readText() }
            // A file gone from the Disk before it is fetched leaves the screen open, showing the failure.
            awaitUntil { current(activity) is SettingsFragment }
            click(activity, "Import from the cloud")
            click(activity, "NotesApp_backup", R.id.filesList)
            row(activity, backup.name, R.id.filesList)
            // The file is removed after it is listed but before it is clicked.
            yandex.files.remove("NotesApp_backup/Notes_backup.json")
            click(activity, backup.name, R.id.filesList)
            val again = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(again.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(app.cacheDir, "gone.json"))))
            // The failure text replaces the title, and the screen stays open.
            awaitUntil { current(activity).requireView().findViewById<TextView>(R.id.cloudStorageTitle)?.text == app.getString(R.string.cloud_failed) }
        }
    }
}
