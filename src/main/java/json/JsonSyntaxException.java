/*
 * Raises a kotlinx.serialization SerializationException that carries only the given message.
 */
package json;

public final class JsonSyntaxException extends kotlinx.serialization.SerializationException {
   public JsonSyntaxException(String message) {
      super(message);
   }
}
