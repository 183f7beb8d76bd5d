/*
 * Writes valreVanUseAuth synchronously with commit, then emits Unit on sharedEvents once that
 * write has returned.
 */
package app.valrevan

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope

class UseAuthSaver(private val viewModel: ValreVanPinViewModel, private val useAuth: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.preferences.edit(commit = true) {
            putBoolean("valreVanUseAuth", useAuth)
        }
        viewModel.sharedEvents.emit(Unit)
    }
}
