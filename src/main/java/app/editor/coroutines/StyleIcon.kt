package app.editor.coroutines

import androidx.annotation.DrawableRes

/**
 * Lint checks iconResId against drawable resource ids.
 */
data class StyleIcon(val key: String, @DrawableRes val iconResId: Int, val isSelected: Boolean) {
    // The icon picker names the fields type, iconRes and selected.
    constructor(type: String, @DrawableRes iconRes: Int, selected: Boolean, vararg unused: Unit) :
        this(type, iconRes, selected)
}
