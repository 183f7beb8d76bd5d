package app.settings

import androidx.navigation.fragment.findNavController
import com.gv.notes.settings.ui.SettingsFragment
import kotlinx.coroutines.launch

/**
 * Handles URL processing from OAuth redirect.
 */
internal class SyncUrlHandler(private val fragment: SettingsFragment) : suspend (String) -> Unit {
    override suspend fun invoke(url: String) = handle(url)

    suspend fun handle(url: String) {
        // "" marks a handled URL; writing it below emits again, so it is not handled once more.
        if (url.isEmpty()) return
        // The token exchange is launched, not awaited, so the back-stack entries below are written
        // before it finishes.
        fragment.viewModel.launch {
            val tokenHandler = YandexTokenHandler(url, fragment.viewModel)
            tokenHandler.handle()
        }

        // The same value goes to both the previous and the current entry.
        fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set("url", "")
        fragment.findNavController().currentBackStackEntry?.savedStateHandle?.set("url", "")
    }
}
