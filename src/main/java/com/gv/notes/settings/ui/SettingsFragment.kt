/*
 * Hosts the settings screen. It inflates a toolbar and a RecyclerView, fills the list from
 * SyncViewModel's settingsItems flow, and passes item clicks and value changes to handler objects
 * built around this fragment. File pickers and the permission request go through launchers
 * registered at construction, and each routes its result to SettingsResultCallback with its own
 * code. Call order matters: onCreateView builds the binding, onViewCreated relies on it and starts
 * the collectors in the view's lifecycle scope, and onDestroyView detaches the adapter and clears
 * the binding and the loading dialog.
 */
package com.gv.notes.settings.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.gv.notes.databinding.FragmentSettingsListBinding
import androidx.activity.addCallback
import com.gv.notes.R
import com.gv.notes.note_editor.ui.NoteEditorActionHandler
import com.gv.notes.settings.ui.adapters.SettingsAdapter
import progress.LoadingDialog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.launch
import app.bridge.ViewClickListener
import app.settings.SettingsPreferenceChangeHandler
import app.settings.SettingsResultCallback
import app.settings.SettingsFragmentCallback
import app.settings.SettingsUpdateJob
import app.settings.SyncViewModel
import logging.Logger2
import app.settings.ObserveSettingsJob
import app.settings.LoadPathJob
import app.settings.asBlock
import kotlinx.coroutines.coroutineScope

/**
 * Fragment for managing application settings.
 */
class SettingsFragment : BaseFragment() {

    /**
     * Scoped to the fragment rather than its view, so the same view model and its state survive
     * the view being destroyed and recreated on the back stack.
     */
    override val viewModel: SyncViewModel by viewModels()

    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads in onViewCreated and
     * onDestroyView assume they run between those two points.
     */
    var binding: FragmentSettingsListBinding? = null

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView unhooks it from
     * the old RecyclerView and onViewCreated attaches it to the new one.
     */
    val adapter: SettingsAdapter by lazy {
        SettingsAdapter()
    }

    /**
     * Dismissed and dropped in onDestroyView so no dialog stays tied to a destroyed view.
     */
    var loadingDialog: LoadingDialog? = null

    /**
     * Launchers must be registered before the fragment reaches the created state, which field
     * initializers satisfy, because registering later throws. Each launcher hands its result to
     * SettingsResultCallback with a different code.
     */
    val createDocumentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 2)
    )

    val createDocumentDefaultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsResultCallback(this, 4)
        )

    val openDocumentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 3)
    )

    val exportLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 0)
    )

    val importLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsResultCallback(this, 5)
    )

    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
            SettingsResultCallback(this, 1)
        )

    /**
     * Builds a create-document request for a JSON file titled fileName and sends it through the
     * default or the regular launcher, so the chosen location reaches a different
     * SettingsResultCallback code. A failure to launch, such as no app handling the intent, is
     * logged instead of thrown, and the intent is returned either way.
     */
    fun createDocumentIntent(fileName: String, isDefault: Boolean): Intent {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/json")
            .putExtra(Intent.EXTRA_TITLE, fileName)

        runCatching {
            if (isDefault) createDocumentDefaultLauncher.launch(intent) else createDocumentLauncher.launch(
                intent
            )
        }.onFailure {
            Logger2.d(getString(R.string.failed_to_open_file_picker))
        }
        return intent
    }

    fun openDocumentPicker() {
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")

        runCatching {
            openDocumentLauncher.launch(intent)
        }.onFailure {
            Logger2.d(getString(R.string.failed_to_open_file_picker))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is bound by hand: each required child is looked up by id, a missing one fails
        // at once with its resource name, and the root must be a LinearLayout or the cast throws.
        val view = inflater.inflate(R.layout.fragment_settings_list, container, false)
        val recyclerView = view.findViewById<RecyclerView>(R.id.items)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.items)
            )
        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (
                    view.resources.getResourceName(R.id.toolbar)
                )
            )
        val linearLayout = view as LinearLayout
        binding = FragmentSettingsListBinding(
            linearLayout,
            recyclerView,
            toolbar
        )
        return linearLayout
    }

    override fun onDestroyView() {
        // After the base teardown, the adapter is detached from the old RecyclerView, because it
        // lives as long as the fragment and would otherwise stay registered with the destroyed
        // list.
        super.onDestroyView()
        (binding!!.items as RecyclerView).adapter = null
        binding = null
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading is requested on every view creation; the collector started below receives the
        // resulting items through settingsItems.
        viewModel.loadSettings()

        val binding: FragmentSettingsListBinding = binding!!
        (binding.toolbar as Toolbar).setNavigationOnClickListener(
            ViewClickListener(
                this,
                10
            )
        )

        // The back-press callback is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and is not stacked again when the view returns from the back stack. If the
        // fragment has no activity, nothing is registered.
        activity?.onBackPressedDispatcher?.let { dispatcher ->
            dispatcher.addCallback(
                viewLifecycleOwner, onBackPressed = { SettingsFragmentCallback(this@SettingsFragment, 4)(null) }
            )
        }

        val binding2: FragmentSettingsListBinding = this.binding!!
        val settingsAdapter = adapter
        // Handlers are assigned before the adapter is attached, so the first bound rows already
        // have them.
        settingsAdapter.onItemClick =
            NoteEditorActionHandler(this, settingsAdapter, 2)
        settingsAdapter.onActionClicked =
            SettingsPreferenceChangeHandler(this, 0)
        settingsAdapter.onValueSelected =
            SettingsPreferenceChangeHandler(
                this,
                1
            )
        (binding2.items as RecyclerView).adapter = settingsAdapter
        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed;
        // submitList diffs each emitted list against the current one.
        viewLifecycleOwner.lifecycleScope.launch(EmptyCoroutineContext) {
            viewModel.settingsItems.collect { items -> adapter.submitList(items) }
        }
        // Sign-in, auto-backup, PIN and result ("url", "path") events are collected while the
        // view is started.
        viewLifecycleOwner.lifecycleScope.launch {
            SettingsUpdateJob(viewLifecycleOwner, this@SettingsFragment)()
        }
    }

    /** Collects the view model's events and the back-stack results until cancelled. */
    suspend fun observeSettings() = coroutineScope {
        // coroutineScope suspends until every coroutine the job starts in the given scope has
        // finished, and cancelling the caller cancels all of them.
        ObserveSettingsJob(this@SettingsFragment, null).asBlock<Unit>()(this)
    }

    /** Watches the "path" result of the file explorer for the cloud upload. */
    suspend fun loadPath() = coroutineScope {
        // Same structure as observeSettings, with LoadPathJob running in its own child scope.
        LoadPathJob(this@SettingsFragment, null).asBlock<Unit>()(this)
    }
}
