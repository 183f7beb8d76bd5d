/*
 * Declares one shared instance, DOUBLE, constructed by passing 24 to CursorUtil.
 */
package app.editor.descriptors;

import app.ui.notes.CursorUtil;

public final class EnumKind extends CursorUtil {
    public static final EnumKind DOUBLE = new EnumKind(24);

	public EnumKind(int camera) {
        super(camera);
    }
}
