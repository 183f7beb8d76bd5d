package notes.model;

/**
 * The only instance this class creates is INSTANCE, made in the static initializer.
 */
public final class AllNotesFilter extends FilterBase {
   public static final AllNotesFilter INSTANCE;

   static {
      AllNotesFilter instance = new AllNotesFilter();
      INSTANCE = instance;
   }
}
