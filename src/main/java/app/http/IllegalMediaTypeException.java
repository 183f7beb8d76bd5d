/*
 * An IllegalArgumentException subtype that carries only the message it is given.
 */
package app.http;

public final class IllegalMediaTypeException extends IllegalArgumentException {
    public IllegalMediaTypeException(String message) {
        super(message);
    }
}
