package app.editor.coroutines

import androidx.annotation.DrawableRes

/**
 * Lint checks iconResId against drawable resource ids.
 */
data class StyleIcon(val key: String, @DrawableRes val iconResId: Int, val isSelected: Boolean)
