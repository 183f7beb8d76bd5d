package navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

/** The NavController of the host this fragment is shown in. */
val Fragment.navController: NavController
    get() = findNavController()

/** Navigates to a destination or action with its arguments. */
fun NavController.navigateWithArgs(resId: Int, args: Bundle?) {
    navigate(resId, args)
}

/** Navigates to a destination or action without arguments. */
fun NavController.navigateTo(resId: Int) {
    navigate(resId)
}
