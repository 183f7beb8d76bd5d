/*
 * Presents a ten-key PIN pad with an optional biometric prompt, and when the auth state names a
 * folder it opens that folder as hidden. Two view models cooperate: ValreVanPinViewModel is scoped
 * to the fragment, and it lazily creates the auth view model that receives digit taps and reset
 * events. The pin length from the auth model is forwarded to the pin model, and the pin model's
 * biometric requests open the system prompt. onCreateView builds the binding, onViewCreated starts
 * collectors tied to the view lifecycle, and onDestroyView clears the binding.
 */
package com.gv.notes.notes.ui.hidden_notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.gv.notes.R
import com.gv.notes.databinding.HiddenNotesAuthBinding
import valrevan.ValreVanAuthEvent
import app.valrevan.ValreVanPinViewModel
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.model.FilterBase

class ValreVanAuthFragment: Fragment() {

    /**
     * Reading settingsState goes through fragment.viewModel, so this call creates the lazy auth
     * view model if it does not exist yet.
     */
    companion object {
        /** The scenario the screen was opened with (valreVanAuthScenario). */
        @JvmStatic
        fun getAuthViewModel(fragment: ValreVanAuthFragment): FilterBase = fragment.viewModel.settingsState
    }

    /**
     * Non-null only between onCreateView and onDestroyView; binding exposes the nullable value, so
     * every use checks for null.
     */
    private var _binding: HiddenNotesAuthBinding? = null
    val binding get() = _binding

    /**
     * Both are built on the first startBiometricAuth call and reused on later calls.
     */
    private var biometricPrompt: BiometricPrompt? = null
    private var promptInfo: BiometricPrompt.PromptInfo? = null

    private val pinViewModel by viewModels<ValreVanPinViewModel>()
    /**
     * Created on first access with this fragment as owner; that access reads pinViewModel, so it
     * has to happen while the fragment is attached.
     */
    val viewModel by lazy { pinViewModel.createAuthViewModel(owner = this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492937, container, false)
        // Each lookup sets missingId first, so the thrown exception names the view that is absent;
        // the Guideline lookup only checks that the view exists.
        var missingId = 2131296464
        run bind@{
            val headerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131296492
            val card1 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296493
            val card2 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296494
            val card3 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296495
            val card4 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296496
            val card5 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296497
            val card6 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296498
            val card7 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296499
            val card8 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296500
            val card9 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296501
            val card10 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296502
            val card11 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296503
            val card12 = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@bind
            missingId = 2131296652
            ViewBindings.findChildViewById<Guideline>(view, missingId) ?: return@bind
            missingId = 2131296707
            val biometricIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131297046
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@bind
            missingId = 2131297084
            val footerText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            val root = view as ConstraintLayout
            _binding = HiddenNotesAuthBinding(root, headerText, card1, card2, card3, card4, card5, card6, card7,
                card8, card9, card10, card11, card12, biometricIcon, toolbar, footerText)
            return root
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed; collectors launched on
        // viewLifecycleOwner are cancelled at the same point.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.setNavigationOnClickListener { findNavController().navigateUp() }
        // collectLatest cancels work for an older state when a new one arrives, and states without
        // openFolderId are ignored. Navigation switches to Main, because NavController must be
        // used on the main thread.
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Default) {
            viewModel.authState.collectLatest { state ->
                val folderId = state.openFolderId ?: return@collectLatest
                withContext(context = Dispatchers.Main) {
                    findNavController().navigate(R.id.action_hidden_notes_auth_fragment_to_folder_viewer_fragment, bundleOf(Pair("folderId", folderId), Pair("isFolderHidden", true)))
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Default) {
            // Each emitted length is passed to the pin view model from the Default dispatcher.
            viewModel.pinLength.collect { length ->
                pinViewModel.onPinLengthChanged(length)
            }
        }
        // Runs on lifecycleScope's main dispatcher, and ResetInput is the only event handled.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.events.collect { event ->
                when (event) {
                    is ValreVanAuthEvent.ResetInput -> {
                        viewModel.resetInput()
                    }
                }
            }
        }
        // EmptyCoroutineContext adds nothing, so startBiometricAuth runs on the main dispatcher
        // here, just as it does for the icon click.
        viewLifecycleOwner.lifecycleScope.launch(context = EmptyCoroutineContext) {
            pinViewModel.biometricRequests.collect {
                startBiometricAuth()
            }
        }
        binding?.let {
            // The keys are listed in digit order, so the list index is the digit sent to
            // onPinDigitClick; pinKey7 sends 7.
            listOf(it.pinKey0, it.pinKey1, it.pinKey2, it.pinKey3, it.pinKey4, it.pinKey5, it.pinKey6, it.pinKey7, it.pinKey8, it.pinKey9).forEachIndexed { index, button ->
                button.setOnClickListener {
                    viewModel.onPinDigitClick(index)
                }
            }
            it.biometricIcon.setOnClickListener { startBiometricAuth() }
            viewLifecycleOwner.lifecycleScope.launch(context = Dispatchers.Default) {
                // Each emission sets the checked and enabled state of the ten keys, indexed by
                // digit, so the list needs at least ten entries. The binding is read again on Main
                // because the view may already be gone.
                viewModel.cardStates.collect { states ->
                    withContext(context = Dispatchers.Main) {
                        binding?.let { current ->
                            listOf(current.pinKey0, current.pinKey1, current.pinKey2, current.pinKey3, current.pinKey4, current.pinKey5, current.pinKey6, current.pinKey7, current.pinKey8, current.pinKey9).forEachIndexed { index, button ->
                                val state = states[index]
                                button.isChecked = state.isChecked
                                button.isEnabled = state.isEnabled
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startBiometricAuth() {
        // Callbacks are delivered on the main thread.
        if (biometricPrompt == null) {
            val mainExecutor = ContextCompat.getMainExecutor(requireContext())
            val callback = object: BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    val isBack = true
                    // A successful scan calls navigateToValreVan with true.
                    viewModel.navigateToValreVan(isBack)
                }
            }
            biometricPrompt = BiometricPrompt(this, mainExecutor, callback)
        }
        //Construct the promptInfo.
        if (promptInfo == null) {
            val title = getString(R.string.app_biometric_prompt_title)
            val negativeText = getString(R.string.cancel)
            // PromptInfo.Builder.build throws unless negative button text is set when device
            // credentials are not allowed, so the cancel label is required here.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(title)
                .setNegativeButtonText(negativeText)
                .build()
        }
        // Each call shows the system prompt again with the cached info.
        promptInfo?.let { info ->
            biometricPrompt?.authenticate(info)
        }
    }
}
