package notes.model;

/**
 * The only instance this class creates is INSTANCE, made in the static initializer.
 */
public final class LabelFilter extends FilterBase {
   public static final LabelFilter INSTANCE;

   static {
      LabelFilter instance = new LabelFilter();
      INSTANCE = instance;
   }
}
