/*
 * Abstract layer whose constructor only hands its int argument to CursorUtil.
 */
package app.editor.descriptors;

import app.ui.notes.CursorUtil;

public abstract class ObjectKindBase extends CursorUtil {
	public ObjectKindBase(int camera) {
        super(camera);
    }
}
