package com.gv.notes.backup_restore.ui.cloud_storage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bridge.ActionCallback
import app.bridge.CloudStorageLaunchCoroutine
import app.bridge.CloudFilesViewModel
import app.bridge.FileListAdapter
import app.bridge.launchCloudStorageState
import app.bridge.FragmentMenuProvider
import app.bridge.MultiTypeDiffCallback
import app.di.DefinitionFactory
import app.di.DriveFileItem
import com.gv.notes.R
import com.gv.notes.databinding.FragmentCloudStorageBinding
import app.notes.recycler.GridItemDecoration
import kotlinx.coroutines.launch
import app.di.CloudStorage

/**
 * Lists cloud files. When a "path" or "uri" argument is present (upload mode), the list is not
 * attached to its RecyclerView.
 */
class CloudStorageFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentCloudStorageBinding? = null

    val viewModel: CloudFilesViewModel by viewModels()

    /**
     * Created once per fragment, so it outlives each view. This is why its click listener is
     * cleared in onDestroyView.
     */
    val adapter: FileListAdapter by lazy { FileListAdapter(MultiTypeDiffCallback(0) as DiffUtil.ItemCallback<DriveFileItem>) }

    val titleInfo: Lazy<CloudStorage> = lazy { DefinitionFactory(this, 1).invoke() as CloudStorage }

    /**
     * The folder request runs in the view lifecycle scope while navigation happens at once, so
     * navigate does not wait for CloudStorageLaunchCoroutine to finish. The arguments tell the explorer a
     * folder path is needed.
     */
    fun navigateToDestination(destId: Int) {
        val args = bundleOf(
            "needFolderPath" to true,
            "isGDrive" to true
        )
        viewLifecycleOwner.lifecycleScope.launch {
            CloudStorageLaunchCoroutine(destId, this@CloudStorageFragment)
        }
        findNavController().navigate(R.id.fileExplorerFragment, args)
    }

    /**
     * Registered as a property initializer, because registerForActivityResult must be called
     * before the fragment is started.
     */
    private val createDocumentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)

    /**
     * A cancelled picker or a result without a URI is ignored.
     */
    private fun onActivityResult(activityResult: ActivityResult) {
        val data = activityResult.data
        if (activityResult.resultCode == Activity.RESULT_OK && data?.data != null) {
            viewModel.onSaveFileLocationSelected(data.data)
        }
    }

    /**
     * Opens the system picker to create a JSON document. fileName is only the suggested title, and
     * the user may change it.
     */
    fun createDocument(fileName: String) {
        val createDocumentIntent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("application/json")
            .putExtra(Intent.EXTRA_TITLE, fileName)
        createDocumentLauncher.launch(createDocumentIntent)
    }

    /**
     * Scoped storage: the cloud file at position is saved where the user picks in the system
     * document picker, under its own name as the suggested title.
     */
    fun downloadFile(position: Int) {
        createDocument(viewModel.visibleFiles.value[position].name)
    }

    /**
     * File-path mode: the user picks the folder for the named cloud file in the file explorer.
     */
    fun showDownloadDialog(name: String) {
        navigateToDestination(R.id.fileExplorerFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131492922, container, false)
        // Each lookup records its id so a missing view can be reported by name.
        var missingId = 2131296322
        val group = ViewBindings.findChildViewById<Group>(view, 2131296322)
        if (group != null) {
            missingId = 2131296487
            val textView = ViewBindings.findChildViewById<TextView>(view, 2131296487)
            if (textView != null) {
                missingId = 2131296599
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296599)
                if (recyclerView != null) {
                    missingId = 2131296888
                    if (ViewBindings.findChildViewById<ProgressBar>(view, 2131296888) != null) {
                        missingId = 2131297046
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, 2131297046)
                        if (toolbar != null) {
                            val root = view as ConstraintLayout
                            binding = FragmentCloudStorageBinding(root, group, textView, recyclerView, toolbar)
                            return root
                        }
                    }
                }
            }
        }
        // missingId holds the id of the first lookup that failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding?.filesList as? RecyclerView)?.adapter = null
        binding = null
        // The listener references this fragment. Clearing it keeps the adapter from holding the
        // fragment after the view is gone.
        adapter.itemClickListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!!) {
            (toolbar as Toolbar).title = getString(titleInfo.value.titleRes)
            (toolbar as Toolbar).setNavigationOnClickListener {
                findNavController().navigateUp()
            }
            // Upload mode has a "path" (file-path mode) or a "uri" (a Uri picked in the document
            // picker). Without either it is browse mode.
            val isForUpload = requireArguments().getString("path") != null || requireArguments().get(
                "uri"
            ) != null
            if (!isForUpload) {
                adapter.itemClickListener = ActionCallback(this@CloudStorageFragment, 0)
                (filesList as RecyclerView).adapter = adapter
                (filesList as RecyclerView).addItemDecoration(GridItemDecoration("main_list"))
            }

            // Files are still collected in upload mode. Collection stops when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.visibleFiles.collect { files -> adapter.submitList(files) }
            }
            // Loading, uploading and failure show the status; a finished upload leaves the screen.
            viewLifecycleOwner.lifecycleScope.launch {
                launchCloudStorageState(this@CloudStorageFragment)
            }

            (toolbar as Toolbar).addMenuProvider(
                FragmentMenuProvider(this@CloudStorageFragment, 0),
                viewLifecycleOwner
            )
        }
    }
}
