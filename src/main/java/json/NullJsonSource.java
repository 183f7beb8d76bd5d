/*
 * Offers a shared NullJsonSource, built once in the static initializer, that inherits position 0
 * and an empty buffer.
 */
package json;

public final class NullJsonSource extends JsonSourceBase {
   public static final NullJsonSource INSTANCE;

   static {
      NullJsonSource instance = new NullJsonSource();
      INSTANCE = instance;
   }
}
