package notes.model;

/**
 * The five PIN pad events: no fields, told apart only by identity; created in the order PinEntered
 * to PinMismatch.
 */
public final class NoteFilterKind extends PinPadEvent {
    public static final NoteFilterKind PinMismatch;
    public static final NoteFilterKind PinEntered;
    public static final NoteFilterKind ChangePin;
    public static final NoteFilterKind PinConfirmed;
    public static final NoteFilterKind PinReset;

    static {
        NoteFilterKind first = new NoteFilterKind();
        PinEntered = first;
        NoteFilterKind second = new NoteFilterKind();
        PinConfirmed = second;
        NoteFilterKind third = new NoteFilterKind();
        PinReset = third;
        NoteFilterKind fourth = new NoteFilterKind();
        ChangePin = fourth;
        NoteFilterKind fifth = new NoteFilterKind();
        PinMismatch = fifth;
    }
}
