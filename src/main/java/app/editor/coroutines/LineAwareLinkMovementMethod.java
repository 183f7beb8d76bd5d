/*
 * Makes link taps count only over text. A down or up touch that lands beyond a line's visible end
 * is swallowed, and every other touch goes to LinkMovementMethod.
 */
package app.editor.coroutines;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

public final class LineAwareLinkMovementMethod extends LinkMovementMethod {

	@Override
	public final boolean onTouchEvent(TextView view, Spannable buffer, MotionEvent event) {
		// With no event or view there is nothing to measure, so the default handling decides.
		if (event == null || view == null) {
			return super.onTouchEvent(view, buffer, event);
		}
		final int action = event.getAction();

		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
			float newPaddingLeft;
			float localX = event.getX();
			int localY = (int) event.getY();
			// Converts the touch to layout coordinates; for example, x 120 with 16 total left
			// padding and a scrollX of 30 gives 134.
			newPaddingLeft = localX - view.getTotalPaddingLeft();
			int newPaddingTop = localY - view.getTotalPaddingTop();
			float xWithLineOffset = newPaddingLeft + view.getScrollX();
			int yWithLineOffset = newPaddingTop + view.getScrollY();

			Layout layout = view.getLayout();
			int lineOffset = layout.getLineForVertical(yWithLineOffset);
			int offset = layout.getOffsetForHorizontal(lineOffset, xWithLineOffset);
			int updatedOffset = layout.getLineVisibleEnd(lineOffset);
			// Touches past the end of the touched line are consumed without following a link.
			if (offset >= updatedOffset) {
				return true;
			}
		}

		return super.onTouchEvent(view, buffer, event);
	}
}
