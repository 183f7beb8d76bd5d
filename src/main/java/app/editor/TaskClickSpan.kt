/*
 * Forwards a click on a task's text to the listener with the task's start and end offsets.
 */
package app.editor

import android.text.style.ClickableSpan
import android.view.View
import com.gv.notes.notes.data.TextSpan

class TaskClickSpan(
    val listener: ((Int, Int) -> Any?)?,
    val span: TextSpan
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A non-task span or listener error is swallowed.
        runCatching {
            listener?.invoke(
                (span as TextSpan.TaskSpan).start,
                (span as TextSpan.TaskSpan).end
            )
        }
    }
}
