/*
 * Declares nine shared instances, EMPTY through TINY, each built with the same value 24, so the
 * constructor argument alone does not tell them apart.
 */
package app.editor.descriptors;

public final class ListKind extends ListKindBase {
    public static final ListKind EMPTY = new ListKind(24);
    public static final ListKind FULL = new ListKind(24);
    public static final ListKind HALF = new ListKind(24);
    public static final ListKind HUGE = new ListKind(24);
    public static final ListKind LARGE = new ListKind(24);
    public static final ListKind LAST = new ListKind(24);
    public static final ListKind MEDIUM = new ListKind(24);
    public static final ListKind SMALL = new ListKind(24);
    public static final ListKind TINY = new ListKind(24);

	public ListKind(int camera) {
        super(camera);
    }
}
