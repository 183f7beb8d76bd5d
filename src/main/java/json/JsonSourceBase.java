package json;

/**
 * Each instance gets its own buffer, created with the object; position starts at 0.
 */
public abstract class JsonSourceBase {
   public int position;
   public final s4.j_2 buffer = new s4.j_2();
}
