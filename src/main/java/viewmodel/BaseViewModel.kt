package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

/**
 * View models of the app: Android view models with a saved state, that inject through Koin and
 * launch their work in viewModelScope, so it ends when the view model is cleared. One-shot events
 * for the screen (dialogs, navigation) go through [eventChannel].
 */
abstract class BaseViewModel(
    app: Application,
    @Suppress("UNUSED_PARAMETER") savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app), CoroutineScope, KoinComponent {

    /** The app's Json, configured in its Koin module. */
    val json: Json by inject()

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /** Unlimited, so sending from a listener never fails; the screen collects it. */
    val eventChannel = Channel<Any>(Channel.UNLIMITED)
}
