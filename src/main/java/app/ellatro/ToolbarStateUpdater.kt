package app.ellatro

import android.view.View

import androidx.core.content.ContextCompat

import com.gv.notes.notes.ui.trash_notes.EllaTroFragment

/** Состояние тулбара и видимость панели выделения во фрагменте корзины. */
class ToolbarStateUpdater(
    val fragment: EllaTroFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        // If binding is null, the toolbar and the check bar are left unchanged.
        fragment.binding?.toolbar?.apply {
            val drawable = ContextCompat.getDrawable(fragment.requireContext(), 2131230888)
            // When visible, the icon and title are cleared and the container shown; otherwise they
            // are restored and it is hidden.
            navigationIcon = if (visible) null else drawable
            title = if (visible) {
                ""
            } else {
                fragment.getString(2131952202)
            }
            invalidateMenu()
        }
        fragment.binding?.checkBar?.root?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
