package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Base of the app's screens: each names the view model it works with. Once the view exists the
 * adapter and the listeners are set up, and the flows are collected in a scope that runs while the
 * view is at least started.
 */
abstract class BaseFragment : Fragment() {

    abstract val viewModel: ViewModel

    open fun setupAdapter() {}

    open fun setupListeners() {}

    open fun applyListeners() {}

    /**
     * Collectors launched into scope stop when the view stops and start again when it is started.
     */
    open fun observeFlows(scope: CoroutineScope) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        setupListeners()
        applyListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeFlows(this)
            }
        }
    }
}
