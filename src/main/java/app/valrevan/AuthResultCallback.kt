package app.valrevan

import androidx.navigation.fragment.findNavController
import jobs.JobKey
import androidx.biometric.BiometricPrompt
import com.gv.notes.R
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import notes.model.AllNotesFilter
import notes.model.LabelFilter
import notes.model.ReminderFilter
import notes.model.TrashFilter

class AuthResultCallback(private val fragment: ValreVanAuthFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // On success, AllNotesFilter turns valreVanUseAuth off and ReminderFilter turns it on.
        // Label and trash modes open the trash screen. Other modes do nothing.
        when (ValreVanAuthFragment.getAuthViewModel(fragment)) {
            AllNotesFilter -> fragment.viewModel.launchTracked(JobKey("setValreVanUseAuth"), UseAuthSaver(fragment.viewModel, false))
            ReminderFilter -> fragment.viewModel.launchTracked(JobKey("setValreVanUseAuth"), UseAuthSaver(fragment.viewModel, true))
            LabelFilter, TrashFilter -> fragment.findNavController().navigate(R.id.fragmentTrash)
            else -> {}
        }
    }
}
