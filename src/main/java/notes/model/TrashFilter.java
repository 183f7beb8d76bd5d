package notes.model;

/**
 * The only instance this class creates is INSTANCE, made in the static initializer.
 */
public final class TrashFilter extends FilterBase {
   public static final TrashFilter INSTANCE;

   static {
      TrashFilter instance = new TrashFilter();
      INSTANCE = instance;
   }
}
