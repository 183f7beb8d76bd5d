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
import androidx.biometric.BiometricManager
import androidx.core.content.edit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import jobs.JobKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import notes.model.AllNotesFilter
import notes.model.ReminderFilter
import notes.model.TrashFilter
import valrevan.ValreVanAuthEvent

class ValreVanPinViewModel(
    app: Application, val savedStateHandle: SavedStateHandle,
) : BaseViewModel(app, savedStateHandle) {

    /**
     * Read on first access; throws if the "valreVanAuthScenario" argument is missing, so the
     * screen cannot work without one.
     */
    val settingsState: FilterBase by lazy {
        requireNotNull(savedStateHandle.get<FilterBase>("valreVanAuthScenario"))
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

    private val keyedJobs = HashMap<JobKey, Job>()

    /**
     * Launches [task] under [key]; it starts once the job launched before under the same key has
     * finished, so pin checks and saves keep their order.
     */
    fun launchTracked(key: JobKey, task: suspend (CoroutineScope) -> Unit): Job = synchronized(keyedJobs) {
        val previous = keyedJobs[key]
        launch {
            previous?.join()
            task(this)
        }.also { keyedJobs[key] = it }
    }

    fun launchTracked(key: JobKey, collector: ValreVanPinCollector): Job = launchTracked(key) { collector.collect() }

    /**
     * The auth screen works on this view model. The pad's events are handled for owner by
     * AuthStateHandler while its view is started.
     */
    fun createAuthViewModel(owner: ValreVanAuthFragment): ValreVanPinViewModel {
        owner.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            owner.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventFlow.filterNotNull().collect { AuthStateHandler(owner)(it) }
            }
        }
        // The toolbar names the step, and the header shows the typed digits as asterisks.
        owner.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Default) {
            AuthTitleUpdater(owner)(this)
            pinFlow.collect { MaskedPinBuilder(owner, it)(this) }
        }
        return this
    }

    /** The folder to open once the user is let in; null while none is to be opened. */
    val authState = MutableStateFlow(ValreVanAuthState())

    val pinLength: Flow<Int> = pinFlow.map { it.length }

    val events = MutableSharedFlow<ValreVanAuthEvent>()

    /** The ten digit keys, by digit. */
    val cardStates = MutableStateFlow(List(10) { PinCardState(isChecked = false, isEnabled = true) })

    /**
     * Emits once per collection when biometrics may stand in for the pin: only when the screen
     * opens hidden notes (TrashFilter) or turns the pin off (AllNotesFilter), and the device can
     * authenticate (32783 = BIOMETRIC_STRONG | DEVICE_CREDENTIAL; 0 = success).
     */
    val biometricRequests: Flow<Unit> = flow {
        if ((settingsState == AllNotesFilter || settingsState == TrashFilter) &&
            BiometricManager.from(getApplication()).canAuthenticate(32783) == 0
        ) emit(Unit)
    }

    /** A full pin locks the keys until the pad is cleared. */
    fun onPinLengthChanged(length: Int) {
        cardStates.value = List(10) { PinCardState(isChecked = false, isEnabled = length < 4) }
    }

    fun onPinDigitClick(digit: Int) {
        launch { PinDigitAppender(this@ValreVanPinViewModel, digit.toString())(this) }
    }

    fun resetInput() {
        pinFlow.value = ""
    }

    /**
     * Biometrics let the user in as a confirmed pin would: turning the pin off also clears
     * valreVanUseAuth, turning it on sets it.
     */
    fun navigateToValreVan(isBack: Boolean) {
        launch {
            when (settingsState) {
                AllNotesFilter -> preferences.edit(commit = true) { putBoolean("valreVanUseAuth", false) }
                ReminderFilter -> preferences.edit(commit = true) { putBoolean("valreVanUseAuth", true) }
                else -> {}
            }
            eventFlow.value = NoteFilterKind.PinConfirmed
        }
    }
}

/** State of the auth screen: the folder to open, if any. */
data class ValreVanAuthState(val openFolderId: Long? = null)

/** State of one digit key of the pin pad. */
data class PinCardState(val isChecked: Boolean, val isEnabled: Boolean)
