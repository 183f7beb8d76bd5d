package layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.v_2;

public abstract class BaseConstraintLayout extends ConstraintLayout implements v_2 {
  public static final int DEFAULT_VALUE = 0;

  protected BaseConstraintLayout() {
    // Both superclass arguments are null; no constructor here takes a context.
    super(null, null);
  }
}
