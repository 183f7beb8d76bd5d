package notes.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An icon shown in place of a character of a note's text (the "^" marker of icon and task
 * spans), drawn as a square of [sizePx] pixels.
 */
class IconDrawable(context: Context, resourceId: Int, verticalAlignment: Int) :
    ImageSpan(context, resourceId, verticalAlignment) {

    // Side of the icon in pixels; 0 keeps the drawable's own size.
    var sizePx: Int = 0

    override fun getDrawable(): Drawable = super.getDrawable().also { drawable ->
        if (sizePx > 0) drawable.setBounds(0, 0, sizePx, sizePx)
    }
}
