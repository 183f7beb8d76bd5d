package layout;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.NestedScrollingParent3;

public abstract class BaseConstraintLayout extends ConstraintLayout implements NestedScrollingParent3 {
  public static final int DEFAULT_VALUE = 0;

  protected BaseConstraintLayout(Context context, AttributeSet attrs) {
    // The context and attributes come from the subclass, as a layout inflater hands them on.
    super(context, attrs);
  }
}
