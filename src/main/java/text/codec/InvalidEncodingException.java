/*
 * Reports malformed input through a fixed message of its own rather than through an input length.
 */
package text.codec;

import java.nio.charset.MalformedInputException;

public class InvalidEncodingException extends MalformedInputException {
    public final String message;

    public InvalidEncodingException(String message) {
        // The length passed to MalformedInputException is 0; getMessage returns the stored text
        // instead of the superclass's length-based message.
        super(0);
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }
}
