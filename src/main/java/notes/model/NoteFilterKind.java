package notes.model;

/**
 * Five instances with no fields, told apart only by identity; created in order FIRST to FIFTH.
 */
public final class NoteFilterKind extends AuthUiState {
    public static final NoteFilterKind FIFTH;
    public static final NoteFilterKind FIRST;
    public static final NoteFilterKind FOURTH;
    public static final NoteFilterKind SECOND;
    public static final NoteFilterKind THIRD;

    static {
        NoteFilterKind first = new NoteFilterKind();
        FIRST = first;
        NoteFilterKind second = new NoteFilterKind();
        SECOND = second;
        NoteFilterKind third = new NoteFilterKind();
        THIRD = third;
        NoteFilterKind fourth = new NoteFilterKind();
        FOURTH = fourth;
        NoteFilterKind fifth = new NoteFilterKind();
        FIFTH = fifth;
    }
}
