package app.valrevan

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import notes.model.FilterBase
import notes.model.NoteFilterKind
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ValreVanPinViewModel(
    app: Application, val savedStateHandle: SavedStateHandle,
) : BaseViewModel(app, savedStateHandle) {

    /**
     * Read on first access; throws if the "mode" argument is missing, so the screen cannot work
     * without one.
     */
    val settingsState: FilterBase by lazy {
        requireNotNull(savedStateHandle.get<FilterBase>("mode"))
    }
    val pinFlow = MutableStateFlow("")
    var pinInput: String? = null

    /**
     * Null until the collector reports its first outcome.
     */
    val eventFlow = MutableStateFlow<NoteFilterKind?>(null)
    val preferences: SharedPreferences by inject(named("MainSettings"))

    // Restored so an already entered PIN survives process death.
    var isPinEntered: Boolean = savedStateHandle.get<Boolean>("isPinEntered") ?: false

    val sharedEvents = MutableSharedFlow<Any>()
}
