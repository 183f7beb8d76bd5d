/*
 * Turns a message key into localized text and shows it in a long Snackbar on the activity's
 * content view.
 */
package app.lambdas

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.gv.notes.MainActivity
import com.gv.notes.R

// Maps known message keys to localized text; anything else is shown as is
class SnackbarMessageHandler(val activity: MainActivity) : suspend (String) -> Unit {
  override suspend fun invoke(message: String) {
    val msg =
    when(message) {
      "Getting tasks error" -> activity.getString(R.string.get_tasks_error)
      "Getting notes error" -> activity.getString(R.string.get_notes_error)
      "restoreCompleted" -> activity.getString(R.string.restore_completed)
      "uploadCompleted" -> activity.getString(R.string.upload_completed)
      "downloadCompleted" -> activity.getString(R.string.download_completed)
      "errorForBugReport" -> activity.getString(R.string.bug_report_error_tip)
      "backupCompleted" -> activity.getString(R.string.backup_completed)
      "Error" -> activity.getString(R.string.error)
      else -> message
    }
    // The !! throws if the content view cannot be found. Each call shows a new Snackbar on that
    // view.
    Snackbar.make(activity.findViewById<View>(android.R.id.content)!!, msg, Snackbar.LENGTH_LONG).show()
  }
}
