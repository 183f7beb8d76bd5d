package progress

import android.content.Context
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/**
 * A small modal dialog with an indeterminate progress wheel, shown while a settings action works
 * in the background; whoever shows it dismisses it when the work is done.
 */
class LoadingDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        setContentView(ProgressBar(context).apply {
            isIndeterminate = true
            setPadding(padding, padding, padding, padding)
        })
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
