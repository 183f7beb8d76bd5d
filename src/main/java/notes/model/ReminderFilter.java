package notes.model;

/**
 * The only instance this class creates is INSTANCE, made in the static initializer.
 */
public final class ReminderFilter extends FilterBase {
   public static final ReminderFilter INSTANCE;

   static {
      ReminderFilter instance = new ReminderFilter();
      INSTANCE = instance;
   }
}
