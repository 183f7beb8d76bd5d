package base

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * Base of the app's screens: each one names the view model it works with.
 */
abstract class BaseFragment : Fragment() {
    abstract val viewModel: ViewModel
}
