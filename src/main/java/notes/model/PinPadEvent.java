package notes.model;

/**
 * Base of the events the PIN pad sends to its screen (see {@link NoteFilterKind}).
 */
public abstract class PinPadEvent {
}
