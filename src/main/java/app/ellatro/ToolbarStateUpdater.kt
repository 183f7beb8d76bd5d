package app.ellatro

import L4.r_2

import android.view.View

import com.gv.notes.notes.ui.trash_notes.EllaTroFragment

/** Состояние тулбара и видимость панели выделения во фрагменте корзины. */
class ToolbarStateUpdater(
    val fragment: EllaTroFragment
) : suspend (Boolean) -> Unit {
    override suspend fun invoke(visible: Boolean) {
        // If binding is null, the toolbar and the fab container are left unchanged.
        fragment.binding?.toolbar?.apply {
            val drawable = r_2.q(fragment, 2131230888)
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
        fragment.binding?.fab?.container?.apply {
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
