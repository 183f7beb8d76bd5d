package layout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
  public static final int DEFAULT_VALUE = 0;

  protected BaseConstraintLayout() {
    // Both superclass arguments are null; no constructor here takes a context.
    super(null, null);
  }
}
