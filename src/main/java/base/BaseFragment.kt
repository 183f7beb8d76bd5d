package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import uievent.UiEvent
import viewmodel.BaseViewModel

/**
 * Base of the app's screens. Once the view exists, applyListeners wires the views, and while the
 * view is started onCoroutineScope gets a scope that is cancelled when it stops.
 */
abstract class BaseFragment : Fragment() {

    abstract val viewModel: BaseViewModel

    /**
     * Wires listeners and adapters to the views; runs once per created view.
     */
    open fun applyListeners() {}

    /**
     * Starts the collectors of the screen; the scope ends when the view stops.
     */
    open fun onCoroutineScope(coroutineScope: CoroutineScope) {}

    /**
     * Handles one event from the view model.
     */
    open fun onEvent(event: UiEvent) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyListeners()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onCoroutineScope(this)
            }
        }
    }
}
