/*
 * Abstract layer that passes its int argument straight to CursorUtil.
 */
package app.editor.descriptors;

import app.ui.notes.CursorUtil;

public abstract class ListKindBase extends CursorUtil {
	public ListKindBase(int camera) {
        super(camera);
    }
}
