/*
 * Serves as an abstract TextSpan subclass that adds nothing of its own.
 */
package notes.model;

import com.gv.notes.notes.data.TextSpan;

abstract public class NoteBase extends TextSpan {
}
