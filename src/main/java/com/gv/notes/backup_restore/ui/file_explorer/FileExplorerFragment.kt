/*
 * A bottom-sheet folder browser that shares FileExplorerViewModel with NewFolderFEDF through the
 * file_explorer_graph navigation graph. onCreateView finds each required view and builds the
 * binding, and it throws with the name of the first view it cannot find. onViewCreated then wires
 * the file list and path list adapters, back press, the storage button, and the new-folder and
 * select-folder buttons, and sets a callback on the view model's selection holder. The
 * needFolderPath argument decides whether the two folder buttons show. onDestroyView drops the
 * binding and both adapters, which the next onViewCreated builds again.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.os.bundleOf
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bridge.FragmentMenuProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gv.notes.R
import com.gv.notes.databinding.FragmentFileExplorerBinding
import app.config.FileNavigationState
import kotlinx.coroutines.launch
import com.gv.notes.backup_restore.ui.DialogShowListener

class FileExplorerFragment : BottomSheetDialogFragment() {
    var binding: FragmentFileExplorerBinding? = null

    /**
     * Scoped to the nav graph's back stack entry, so it outlives this sheet and is the same
     * instance NewFolderFEDF gets. The graph must be on the back stack when it is first read, or
     * the lookup throws.
     */
    val viewModel: FileExplorerViewModel by navGraphViewModels(R.id.file_explorer_graph)
    /**
     * Read through the view model on every access, so it follows the view model's lifetime rather
     * than this fragment's.
     */
    val selectionHolder: FileNavigationState get() = viewModel.sorterLazy.value

    /**
     * Both adapters are set only in onViewCreated and cleared in onDestroyView, so they are null
     * whenever there is no view.
     */
    var fileAdapter: FileExplorerAdapter? = null
    var pathAdapter: FileExplorerAdapter? = null
    /**
     * Read once, on first use. requireArguments throws if the sheet has no arguments, and a
     * missing key reads as false, which hides both folder buttons.
     */
    private val showActionButton: Boolean by lazy { requireArguments().getBoolean("needFolderPath") }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener(DialogShowListener(this, 1))

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492924, container, false)
        // Each lookup records its id so a missing view can be reported by name.
        var missingId = 2131296421
        // The lookups run in order, and missingId holds the id of the current one. For example, if
        // explorerList and buttonBar are found but pathList is not, the throw reports pathList's
        // id.
        val explorerList = ViewBindings.findChildViewById<RecyclerView>(view, 2131296421)
        if (explorerList != null) {
            missingId = 2131296570
            val buttonBar = ViewBindings.findChildViewById<LinearLayout>(view, 2131296570)
            if (buttonBar != null) {
                missingId = 2131296599
                val pathList = ViewBindings.findChildViewById<RecyclerView>(view, 2131296599)
                if (pathList != null) {
                    missingId = 2131296939
                    val firstButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296939)
                    if (firstButton != null) {
                        missingId = 2131296942
                        val secondButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296942)
                        if (secondButton != null) {
                            missingId = 2131296992
                            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131296992)
                            if (progressBar != null) {
                                missingId = 2131297046
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131297046)
                                if (toolbar != null) {
                                    val root = view as ConstraintLayout
                                    binding = FragmentFileExplorerBinding(
                                        root, explorerList, buttonBar, pathList, firstButton,
                                        secondButton, progressBar, toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName itself throws if the id is not a known resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view-bound objects are cleared so they are not kept past the view's lifetime.
        this.binding = null
        fileAdapter = null
        pathAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) { // binding cannot be null from this point
            (toolbar as Toolbar).setNavigationOnClickListener {
                dismiss()
            }

            // Runs in the view lifecycle scope, so it is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                // While started: the storage roots enable the storage button, and each chosen
                // storage or refresh reloads the file list.
                collectWhileStarted(viewLifecycleOwner)
            }

            // The byte argument picks the adapter constructor used for the file list.
            fileAdapter = FileExplorerAdapter(FileExplorerCallback(this@FileExplorerFragment, 2), 0.toByte())
            // The path list uses the constructor without the byte argument.
            pathAdapter = FileExplorerAdapter(FileExplorerCallback(this@FileExplorerFragment, 3))
            (filesList as RecyclerView).adapter = fileAdapter
            (currentPathList as RecyclerView).isNestedScrollingEnabled = false
            (currentPathList as RecyclerView).adapter = pathAdapter

            // The callback is tied to the view lifecycle, so it is removed with the view. It is
            // skipped if the fragment has no activity. The dispatcher calls the most recently
            // added enabled callback first.
            activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                onBackPressed = FileExplorerCallback(this@FileExplorerFragment, 0)
            )

            (selectStorage as ImageButton).setOnClickListener(FileExplorerClickListener(this@FileExplorerFragment, 1))

            (newFolderButton as ImageButton).visibility = if (showActionButton) View.VISIBLE else View.GONE
            (newFolderButton as ImageButton).setOnClickListener {
                // Shown through the parent fragment manager, and it resolves the same nav-graph
                // view model as this sheet.
                // The new folder is made in the folder shown last, which the dialog gets as "path".
                NewFolderFEDF().apply { arguments = bundleOf("path" to selectionHolder.files.lastOrNull()?.path) }.show(parentFragmentManager, null)
            }

            // The folder shown last goes back to the screen that asked for a folder.
            view.findViewById<View>(R.id.selectFolderButton)!!.visibility = if (showActionButton) View.VISIBLE else View.GONE
            // This button is not in the binding, so it is found on the root view, and !! throws if
            // the layout lacks it.
            view.findViewById<View>(R.id.selectFolderButton)!!.setOnClickListener(FileExplorerClickListener(this@FileExplorerFragment, 2))

            // This replaces any callback from an earlier view, since the holder lives in the view
            // model and not in this fragment.
            selectionHolder.callback = FileExplorerCallback(this@FileExplorerFragment, 1)

            (toolbar as Toolbar).addMenuProvider(
                FragmentMenuProvider(this@FileExplorerFragment, 2),
                viewLifecycleOwner
            )
        }
    }
}
