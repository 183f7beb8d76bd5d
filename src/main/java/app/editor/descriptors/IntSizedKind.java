/*
 * Declares two shared instances, WIDE and NARROW, each built from the same value 24.
 */
package app.editor.descriptors;

public final class IntSizedKind extends IntSizedKindBase {
    public static final IntSizedKind WIDE = new IntSizedKind(24);
    public static final IntSizedKind NARROW = new IntSizedKind(24);

	public IntSizedKind(int camera) {
        super(camera);
    }
}
