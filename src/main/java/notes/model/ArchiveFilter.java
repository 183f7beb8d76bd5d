package notes.model;

/**
 * The only instance this class creates is INSTANCE, made in the static initializer.
 */
public final class ArchiveFilter extends FilterBase {
   public static final ArchiveFilter INSTANCE;

   static {
      ArchiveFilter instance = new ArchiveFilter();
      INSTANCE = instance;
   }
}
