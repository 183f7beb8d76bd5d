package app.settings

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope

/**
 * Stores the chosen cloud provider ("GoogleDrive" or "YandexDisk") and then loads that provider's
 * account into onlineSyncAccount.
 */
class StoreChoiceJob(
    private val provider: String,
    private val viewModel: SyncViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncPrefs.edit { putString("onlineSyncProvider", provider) }
        SyncAccountLoader(viewModel, provider).load()
    }
}
