/*
 * Gives JSON sources a public position that starts at 0 and a fresh ArrayDeque for each instance.
 */
package json;

public abstract class JsonSourceBase {
   public int position;
   public final kotlin.collections.ArrayDeque buffer = new kotlin.collections.ArrayDeque();
}
