/*
 * Models the cloud-sync account shown in settings as one of two states: signed in, with the user's
 * name and email, or signed out, with title and subtitle string resources. Each state carries a
 * provider. A provider is a fixed object that pairs a name key with a label and an icon resource.
 * The sealed classes are serializable, so a state can be stored and read back as one of these
 * cases.
 */
package com.gv.notes.settings.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.gv.notes.R
import kotlinx.serialization.Serializable

@Serializable
sealed class AccountState {
    /**
     * Both states expose a provider, so a screen can show the label and icon without first
     * checking which state it has.
     */
    abstract val provider: Provider

    @Serializable
    sealed class Provider(
        val nameKey: String,
        @StringRes val labelResId: Int,
        @DrawableRes val iconResId: Int,
    ) {
        @Serializable
        object GoogleDrive :
            Provider(
                nameKey = "GoogleDrive",
                labelResId = R.string.settings_cloudstorage_google,
                iconResId = R.drawable.ic_google,
            )

        @Serializable
        object YandexDisk :
            Provider(
                nameKey = "YandexDisk",
                labelResId = R.string.settings_cloudstorage_yandex,
                iconResId = R.drawable.ic_yandex,
            )
    }

    @Serializable
    class Authorized(
        override val provider: Provider,
        val name: String,
        val email: String,
    ) : AccountState()

    @Serializable
    class Unauthorized @JvmOverloads constructor(
        override val provider: Provider = Provider.GoogleDrive,
        @StringRes val titleTextResId: Int = R.string.settings_sync_connection,
        @StringRes val subtitleTextResId: Int = R.string.sync_unauthorized_sync_desc,
    ) : AccountState()
}
