package base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import viewmodel.BaseViewModel

/**
 * Base of the app's bottom-sheet dialogs: setupListeners wires the views once the view exists,
 * and observeState gets a scope that lives while the view is started.
 */
abstract class BaseNotesDialogFragment : BottomSheetDialogFragment() {

    abstract val viewModel: BaseViewModel

    open fun setupListeners() {}

    open fun observeState(scope: CoroutineScope) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeState(this)
            }
        }
    }
}
