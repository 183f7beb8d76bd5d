package lambdas

import app.lambdas.SnackbarMessageHandler
import com.gv.notes.MainActivity
import logging.Logger2

/** Shows each message sent to Logger2 as a snackbar while the activity's scope lives. */
class ActivityStartupBlock(private val context: MainActivity) {
    suspend operator fun invoke() {
        Logger2.messages.collect(SnackbarMessageHandler(context))
    }
}
