package json;

/**
 * Passes the message unchanged to the superclass.
 */
public final class JsonSyntaxException extends a5.m_2 {
   public JsonSyntaxException(String message) {
      super(message);
   }
}
