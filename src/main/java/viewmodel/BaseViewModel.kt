package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's view models: a CoroutineScope that ends with the view model, a Koin component,
 * and the channel of one-shot UI events (dialogs, navigation) that the screen collects.
 */
abstract class BaseViewModel(
    app: Application,
    val savedStateHandle: SavedStateHandle,
) : AndroidViewModel(app), KoinComponent, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    /**
     * Unlimited, so sending from a listener never fails; the screen collects it while its view
     * exists, and events sent in between wait in the buffer.
     */
    val uiEvents = Channel<Any>(Channel.UNLIMITED)

    /**
     * The app's Json from Koin; a lenient one when none is registered.
     */
    val json: Json by lazy {
        getKoin().getOrNull<Json>() ?: Json { ignoreUnknownKeys = true }
    }
}
