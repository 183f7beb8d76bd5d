/*
 * Runs the note editor screen: it inflates the view binding and wires the toolbar, back button,
 * call button, text-size panel and style toolbar to listener objects, and keeps the title and body
 * fields in step with the view model and the editor settings. Data arrives from the view model's
 * noteUpdates, settingsUpdates and uiStateFlow flows, which go to collector objects, and from its
 * event channel, which goes to onEvent. User input goes back as view-model actions or as
 * preference writes, and those writes return through onSharedPreferenceChanged. The binding exists
 * only between onCreateView and onDestroyView, so every view access is null-safe and does nothing
 * outside that window.
 */
package com.gv.notes.note_editor.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.method.TextKeyListener
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.addCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import collectors.UiStateCollector
import com.gv.notes.R
import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.databinding.FragmentNoteEditorBinding
import dialogs.NoteDialogs
import events.CloseEvent
import events.InvalidateMenuEvent
import com.gv.notes.note_editor.ui.NoteEditorAction
import uievent.ShowDialogEvent
import flows.collectIn
import flows.collectWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DialogDismissListener
import logging.Logger2 as ErrorLogger
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.editor.coroutines.LineAwareLinkMovementMethod as NoteMovementMethod
import app.editor.coroutines.NoteTitle
import app.editor.buildSpannable
import app.editor.hideKeyboard
import kotlinx.coroutines.flow.receiveAsFlow
import com.gv.notes.note_editor.ui.PhoneCallClickListener as NoteEditorClickListener
import com.gv.notes.note_editor.ui.StepperClickListener as TextSizePanelClickListener
import com.gv.notes.note_editor.ui.ToolbarSpanClickListener as StyleToolbarClickListener
import com.gv.notes.note_editor.ui.IconPickerLongClickListener as StyleToolbarLongClickListener
import kotlin.math.roundToInt

/**
 * The fragment is its own coroutine scope and listens for changes to the injected editor
 * preferences.
 */
class NoteEditorFragment() : BaseFragment(), CoroutineScope,
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    @JvmField var binding: FragmentNoteEditorBinding? = null

    /**
     * Size edits are written to this Koin-injected instance, and this fragment registers on it as
     * a change listener. The reads in onSharedPreferenceChanged go through viewModel.editorPrefs
     * instead.
     */
    private val preferences: SharedPreferences by inject(named("EditorSettings"))

    /**
     * Within this class it is only reset, to null, in onDestroyView.
     */
    var cachedState: NoteEditorMenuProvider? = null
    override val viewModel: NoteEditorViewModel by viewModels()

    @Suppress("PropertyName")
    override val coroutineContext = SupervisorJob() + Dispatchers.Main

    /**
     * Held so onDestroyView can cancel the EditorStateLoader coroutine started in setupListeners.
     */
    var editorJob: Job? = null
    private var stateJob: Job? = null
    private var settingsJob: Job? = null
    /**
     * When true, onStart adds FLAG_KEEP_SCREEN_ON to the activity window, and onStop and
     * onDestroyView remove it again.
     */
    var keepScreenOn = false

    /**
     * Each previous job is cancelled before it is replaced, so calling this twice never leaves two
     * collectors on the same flow. Settings updates are collected on Dispatchers.IO.
     */
    override fun observeFlows(scope: CoroutineScope) {
        super.observeFlows(scope)

        stateJob?.cancel()
        stateJob = viewModel.noteUpdates.collectIn(scope, start = CoroutineStart.LAZY, action = NoteUpdatesCollector(this))

        settingsJob?.cancel()
        settingsJob = viewModel.settingsUpdates.collectIn(scope, Dispatchers.IO, CoroutineStart.LAZY, SettingsUpdatesCollector(this))
        // Both collectors are created lazily, so a repeated call replaces them before they run; they
        // start here.
        stateJob?.start()
        settingsJob?.start()
    }

    /**
     * CloseEvent is matched by equality and ShowDialogEvent by its tag. Any other event, or a tag
     * not listed, is ignored.
     */
    fun onEvent(event: Any) {
        when {
            event == CloseEvent -> closeEditor()

            // If no context is attached, no dialog is shown. The positive and neutral buttons go
            // to NoteEditorDialogClickListener with indices 0 and 1, and the negative button only
            // dismisses.
            event is ShowDialogEvent && event.tag == "tag_show_autosave_dialog" -> {
                context?.run {
                    val title = if ("changed" == "changed") getString(R.string.note_editor_autosave_title)
                    else getString(R.string.note_editor_autosave_title_unchanged)
                    val msg = getString(R.string.note_editor_autosave_msg)
                    NoteDialogs.show(this,
                        title = title,
                        message = if ("changed" == "changed") msg else null,
                        positiveButtonText = getString(R.string.note_editor_autosave_btn_positive),
                        positiveButtonListener = NoteEditorDialogClickListener(this@NoteEditorFragment, 0),
                        negativeButtonText = getString(R.string.dialog_cancel),
                        negativeButtonListener = DialogDismissListener(1),
                        neutralButtonText = getString(R.string.common_strings_discard),
                        neutralListener = NoteEditorDialogClickListener(this@NoteEditorFragment, 1))
                }
            }

            // GONE, unlike INVISIBLE, also removes the call button from the layout.
            event is ShowDialogEvent && event.tag == "tag_enable_call_fab" -> binding?.callFab?.visibility = View.VISIBLE

            event is ShowDialogEvent && event.tag == "tag_disable_call_fab" -> binding?.callFab?.visibility = View.GONE

            event is InvalidateMenuEvent -> binding?.toolbar?.invalidateMenu()
        }
    }

    /**
     * Only these three keys are handled; any other key, or a null key, matches no branch and is
     * ignored.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        when (key) {
            "noteEditorTextSizeInDp" -> {
                // Uses the same 16 and 18 defaults as applyTextSize(). The body size is applied
                // with animate set to true, while the title size changes without that extra step.
                val textSize = viewModel.editorPrefs.getFloat("noteEditorTextSizeInDp", 16.0f)
                applyTextSize(textSize, true)
            }

            "noteEditorTitleSizeInDp" -> {
                val textSize = viewModel.editorPrefs.getFloat("noteEditorTitleSizeInDp", 18.0f)
                binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            }

            "textStyleToolbar" -> {
                // The style toolbar is hidden unless the flag is stored as true.
                val value = if (viewModel.editorPrefs.getBoolean("textStyleToolbar", false)) View.VISIBLE else View.GONE
                with(binding?.styleToolbar) {
                    this?.root?.visibility = value
                }
            }
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method only shows the keyboard for
     * the view that holds focus.
     */
    fun focusNoteText() {
        binding?.noteText?.requestFocus()
        binding?.noteText?.let { view ->
            val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            manager?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Text without spans is shown as plain text. Otherwise a spannable is built at the current
     * body size. If no context is attached, the call returns success and changes nothing. Any
     * exception becomes a failed Result and is logged rather than thrown.
     */
    suspend fun showNoteText(text: NoteText): Result<Unit> = runCatching {
        val context = context ?: return@runCatching
        val sequence = if (text.spans.isEmpty()) text.text
        else text.buildSpannable(
            context,
            viewModel.editorPrefs.getFloat("noteEditorTextSizeInDp", 16.0f),
            NoteEditorActionHandler(this, text, 0)
        )
        // The view update runs on the main thread even when the caller is on another dispatcher.
        withContext(Dispatchers.Main, SetNoteTextSuspend(this, sequence, text, context, null) as suspend CoroutineScope.() -> Any?)
    }.onFailure { ErrorLogger.d("errorForBugReport") }

    /**
     * The EditText comes from SetTextStateSuspend, which runs on the main thread. A failure is
     * logged and returned as a failed Result.
     */
    suspend fun resolveEditText(span: NoteTitle): Result<EditText> = runCatching {
        withContext(Dispatchers.Main, SetTextStateSuspend(this, span, null) as suspend CoroutineScope.() -> EditText)
    }.onFailure { ErrorLogger.d("errorForBugReport") }

    // Switches both fields between editing and read-only behaviour.
    fun applyReadMode() {
        val currentBinding = binding ?: return
        if (viewModel.isReadOnly) clearEditorFocus()

        // Example: if isReadOnly is true and isSelectableInReadMode is false, the field is not
        // selectable, has no key listener, shows no cursor and does not open the keyboard.
        val noteSelectable = !viewModel.isReadOnly || viewModel.isSelectableInReadMode.value
        with(currentBinding.noteText) {
            setTextIsSelectable(noteSelectable)
            // setTextIsSelectable rewrites the focusable and clickable flags to match its
            // argument, so they are set back to true afterwards. This keeps taps and focus working
            // on a read-only field.
            isFocusableInTouchMode = true
            isFocusable = true
            isClickable = true
            isLongClickable = true
            // A null key listener blocks typing while the field stays focusable.
            keyListener = if (viewModel.isReadOnly) null else TextKeyListener.getInstance()
            showSoftInputOnFocus = !viewModel.isReadOnly
            isCursorVisible = !viewModel.isReadOnly
            // Only the body field gets this movement method, and a new instance is made on every
            // call.
            movementMethod = NoteMovementMethod()
        }

        val titleSelectable = !viewModel.isReadOnly || viewModel.isSelectableInReadMode.value
        with(currentBinding.titleText) {
            setTextIsSelectable(titleSelectable)
            isFocusableInTouchMode = true
            isFocusable = true
            isClickable = true
            isLongClickable = true
            keyListener = if (!viewModel.isReadOnly) TextKeyListener.getInstance() else null
            showSoftInputOnFocus = !viewModel.isReadOnly
            isCursorVisible = !viewModel.isReadOnly
        }
    }

    /**
     * The keyboard is hidden through the body field even when the title held focus.
     */
    fun clearEditorFocus() {
        binding?.noteText?.clearFocus()
        binding?.titleText?.clearFocus()
        binding?.noteText?.hideKeyboard()
    }

    /**
     * Example: when isLocked is true, the note is editable and the title has focus, the first back
     * press only drops focus and refreshes the menu. The next press, with no field focused, sends
     * ACTION_CLOSE.
     */
    fun handleBack() {
        val state =
            binding?.noteText?.isFocused == true || binding?.titleText?.isFocused == true
        if ((isLocked && !viewModel.isReadOnly) && state) {
            clearEditorFocus()
            binding?.toolbar?.invalidateMenu()
        } else {
            viewModel.sendAction(NoteEditorActionSingletons.ACTION_CLOSE)
        }
    }

    override fun setupListeners() {
        // This runs before the size-panel text watchers are attached below, so filling those
        // fields here writes nothing back to the preferences.
        applyTextSize()

        // Collection is tied to the view lifecycle and runs on Dispatchers.IO.
        viewModel.uiStateFlow
            .collectWithLifecycle(viewLifecycleOwner, Dispatchers.IO, UiStateCollector(this, 7))

        binding?.toolbar?.setNavigationOnClickListener(NoteEditorClickListener(this, 1))
        // The callback is bound to viewLifecycleOwner, so it is removed along with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = { NoteEditorBackHandler(this@NoteEditorFragment, 0)(null) })

        editorJob = launch(block = EditorStateLoader(this))
        // The view model's one-shot events (close, dialogs, call button, menu) come here.
        launch { viewModel.eventChannel.receiveAsFlow().collect { onEvent(it) } }

        // This job is not stored, so only the cancelChildren call in onDestroyView stops it.
        launch(Dispatchers.IO, block = EditorSettingsLoader(this))

        binding?.let { currentBinding ->
            preferences.registerOnSharedPreferenceChangeListener(this)
            // The selection hook is installed only if tracking was enabled when this method ran.
            if (viewModel.isSelectionTracked.value) {
                currentBinding.noteText.selectionChanged = { NoteEditorBackHandler(this, 1)(it) }
            }
            currentBinding.callFab.setOnClickListener(NoteEditorClickListener(this, 0))

            with(currentBinding.textSizePanel) {
                // Text that is not a number, such as an empty field or "1a", is ignored. A valid
                // value is stored and then applied through onSharedPreferenceChanged.
                etTextSize.doAfterTextChanged { editable ->
                    editable?.toString()?.toFloatOrNull()?.let { size ->
                        preferences.edit().putFloat("noteEditorTextSizeInDp", size).apply()
                    }
                }
                // Each panel button gets the same binding and its own index, from 0 to 4.
                ibTextSizePlus.setOnClickListener(TextSizePanelClickListener(currentBinding, 0))
                ibTextSizeMinus.setOnClickListener(TextSizePanelClickListener(currentBinding, 1))
                etTitleSize.doAfterTextChanged { editable ->
                    editable?.toString()?.toFloatOrNull()?.let { size ->
                        preferences.edit().putFloat("noteEditorTitleSizeInDp", size).apply()
                    }
                }
                ibTitleSizePlus.setOnClickListener(TextSizePanelClickListener(currentBinding, 2))
                ibTitleSizeMinus.setOnClickListener(TextSizePanelClickListener(currentBinding, 3))
                ibClose.setOnClickListener(TextSizePanelClickListener(currentBinding, 4))
            }

            with(currentBinding.styleToolbar) {
                // Text colour has both a click listener and a long-click listener, while the other
                // style buttons have only a click listener.
                ivTextHighlight.setOnClickListener(StyleToolbarClickListener(currentBinding, this@NoteEditorFragment, 1))
                ivTextColor.setOnClickListener(StyleToolbarClickListener(currentBinding, this@NoteEditorFragment, 2))
                ivTextColor.setOnLongClickListener(StyleToolbarLongClickListener(this@NoteEditorFragment, currentBinding))
                btnItalic.setOnClickListener(StyleToolbarClickListener(currentBinding, this@NoteEditorFragment, 3))
                btnBold.setOnClickListener(StyleToolbarClickListener(currentBinding, this@NoteEditorFragment, 4))
                btnUnderline.setOnClickListener(StyleToolbarClickListener(currentBinding, this@NoteEditorFragment, 0))
            }
        }

        if (keepScreenOn)
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Only on API 26 and 27 do both text fields switch to software rendering; other versions
        // keep their default layer type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            binding?.let { with(it) {
                titleText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                noteText.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            } }

        }
    }

    /**
     * Applies the stored sizes without the animate step and shows them rounded in the panel. For
     * example, 16.6 is shown as "17".
     */
    private fun applyTextSize() {
        val textSize = viewModel.editorPrefs.getFloat("noteEditorTextSizeInDp", 16.0f)
        applyTextSize(textSize, false)

        val titleSize = viewModel.editorPrefs.getFloat("noteEditorTitleSizeInDp", 18.0f)
        binding?.titleText?.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)

        binding?.textSizePanel?.let {
            it.etTitleSize.setText(titleSize.roundToInt().toString())
            it.etTextSize.setText(textSize.roundToInt().toString())
        }
    }

    /**
     * Returns the binding, or null if there is no view. Only when animate is true is
     * TextSizeChangedBlock launched on Dispatchers.IO.
     */
    private fun applyTextSize(textSize: Float, animate: Boolean) = binding?.also {
        it.noteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        if (animate)
            launch(Dispatchers.IO, block = TextSizeChangedBlock(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view.
        val view = inflater.inflate(R.layout.fragment_note_editor, container, false)
        binding = FragmentNoteEditorBinding.bind(view)
        return view
    }

    /**
     * Clears the binding, unregisters the preference listener, cancels the stored jobs, and then
     * cancels any remaining children of the still-active scope.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        cachedState = null

        preferences.unregisterOnSharedPreferenceChangeListener(this)

        editorJob?.cancel()
        editorJob = null

        stateJob?.cancel()
        stateJob = null

        settingsJob?.cancel()
        settingsJob = null

        coroutineContext.cancelChildren()

        if (keepScreenOn)
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Adds the flag here, and onStop removes it, so it applies only while the fragment is started.
     */
    override fun onStart() {
        super.onStart()
        if (keepScreenOn)
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onStop() {
        super.onStop()
        if (keepScreenOn)
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Focus listeners are removed before the keyboard is hidden and the back stack is popped, so
     * focus changes during teardown do not reach them. If nothing can be popped, the activity
     * finishes. Any exception, such as having no navigation controller, is swallowed by
     * runCatching.
     */
    fun closeEditor() {
        kotlin.runCatching {
            binding?.noteText?.onFocusChangeListener = null
            binding?.titleText?.onFocusChangeListener = null

            binding?.noteText?.hideKeyboard()

            val popBackStack = findNavController().popBackStack()

            if (!popBackStack)
                activity?.finish()
        }
    }

    /**
     * Reads the current snapshot of the UI state, not a stream of updates.
     */
    val currentNote: NoteText
        get() = viewModel.uiStateFlow.value.noteText

    /**
     * Reflects the state's isEditor flag. handleBack uses it to decide whether a back press only
     * clears focus.
     */
    val isLocked: Boolean get() = viewModel.uiStateFlow.value.isEditor

    // Names under which the editor's helpers call the members above.
    fun updateEditorEditability() = applyReadMode()

    fun showKeyboardAndFocus() = focusNoteText()

    suspend fun showTextAndCard(text: String) {
        // The work runs on the main thread.
        withContext(Dispatchers.Main, ShowTextAndCardSuspend(this, text, null) as suspend CoroutineScope.() -> Any?)
    }

    // The unfinished-session dialog: load that session, or drop it.
    fun onMenuDialogOption(menuItem: android.view.MenuItem, load: Boolean) {
        // load maps to index 0 and otherwise to 1. onClick is called directly with a null dialog
        // and 0.
        SessionDialogListener(this, menuItem, if (load) 0 else 1).onClick(null, 0)
    }

    companion object
}
