/*
 * Abstract layer that only forwards its int argument to CursorUtil.
 */
package app.editor.descriptors;

import app.ui.notes.CursorUtil;

public abstract class IntSizedKindBase extends CursorUtil {
	public IntSizedKindBase(int camera) {
        super(camera);
    }
}
