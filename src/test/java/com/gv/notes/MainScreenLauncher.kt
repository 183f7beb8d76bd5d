package com.gv.notes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import app.config.CloudServiceUrls
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import standin.DriveServer
import standin.YandexServer

/**
 * The host's part (README "Start"): starts the cloud stand-ins of stubs/standin on localhost, points
 * the "Synchronization" settings at them and names the account of the Google sign-in stand-in, then
 * launches MainActivity under Robolectric, prints the addresses and the texts the first screen shows
 * and writes target/main-screen.png. Left out of the normal test run (pom.xml, surefire excludes).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenLauncher {
    @Test
    fun launch() = DriveServer().use { drive ->
        YandexServer("Local User", "local.user@yandex.ru").use { yandex -> launch(drive, yandex) }
    }

    private fun launch(drive: DriveServer, yandex: YandexServer) {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("Synchronization", Context.MODE_PRIVATE).edit().putString("driveRootUrl", drive.rootUrl)
            .putString("yandexOAuthUrl", yandex.baseUrl).putString("yandexLoginUrl", yandex.baseUrl)
            .putString("yandexDiskUrl", yandex.baseUrl).commit()
        app.getSharedPreferences("google_sign_in_stand_in", Context.MODE_PRIVATE).edit()
            .putString("localName", "Local User").putString("localEmail", "local.user@example.com").commit()
        println("Google Drive (driveRootUrl): ${CloudServiceUrls.googleDrive}")
        println("Yandex OAuth, login and Disk (yandexOAuthUrl, yandexLoginUrl, yandexDiskUrl): " +
            "${CloudServiceUrls.yandexOAuth}, ${CloudServiceUrls.yandexLogin}, ${CloudServiceUrls.yandexDisk}")
        // What work-runtime's start-up provider does on a device.
        WorkManager.initialize(app, Configuration.Builder().build())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/main-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        val text = (view as? TextView)?.text ?: view.contentDescription
        if (!text.isNullOrEmpty()) println("${view.javaClass.simpleName}: $text")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
