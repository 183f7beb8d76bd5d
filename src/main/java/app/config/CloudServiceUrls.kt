package app.config

import android.content.SharedPreferences
import org.koin.core.qualifier.StringQualifier
import org.koin.java.KoinJavaComponent

/**
 * Base addresses of the cloud services, read from the "Synchronization" preferences so another
 * server can stand in for a service. An unset key gives the service's own address.
 */
object CloudServiceUrls {
    private val prefs: SharedPreferences
        get() = KoinJavaComponent.get(SharedPreferences::class.java, StringQualifier("Synchronization"))

    /** Root URL of the Google Drive API, ending with "/" as the Drive client expects. */
    val googleDrive: String get() = prefs.getString("driveRootUrl", null) ?: "https://www.googleapis.com/"

    val yandexOAuth: String get() = prefs.getString("yandexOAuthUrl", null) ?: "https://oauth.yandex.ru"

    val yandexLogin: String get() = prefs.getString("yandexLoginUrl", null) ?: "https://login.yandex.ru"

    val yandexDisk: String get() = prefs.getString("yandexDiskUrl", null) ?: "https://cloud-api.yandex.net"
}
