/*
 * Declares a single shared instance, SINGLE, built by passing 24 to CursorUtil.
 */
package app.editor.descriptors;

import app.ui.notes.CursorUtil;

public final class MapKind extends CursorUtil {
    public static final MapKind SINGLE = new MapKind(24);

	public MapKind(int camera) {
        super(camera);
    }
}
