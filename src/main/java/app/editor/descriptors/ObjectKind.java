/*
 * Declares four shared instances, ONE through FOUR, all built with 24, so their constructor
 * argument does not distinguish them.
 */
package app.editor.descriptors;

public final class ObjectKind extends ObjectKindBase {
    public static final ObjectKind FOUR = new ObjectKind(24);
    public static final ObjectKind ONE = new ObjectKind(24);
    public static final ObjectKind THREE = new ObjectKind(24);
    public static final ObjectKind TWO = new ObjectKind(24);

	public ObjectKind(int camera) {
        super(camera);
    }
}
