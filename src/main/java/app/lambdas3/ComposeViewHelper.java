/*
 * Sets composable content on an activity by looking at the first child of the content frame. An
 * existing ComposeView simply takes the new content. Otherwise a new ComposeView is created,
 * owners are attached to the decor view where missing, and it becomes the content view.
 */
package app.lambdas3;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.f0_2;

import activity.ComponentActivity;

import composable.ComposeContent;

import viewtree.CoroutinesRoom;

public abstract class ComposeViewHelper {
  /**
   * -2 is WRAP_CONTENT, for both width and height.
   */
  public static final ViewGroup.LayoutParams wrapContentParams = new ViewGroup.LayoutParams(-2, -2);

  // Reuses a ComposeView already in the content root, otherwise installs a new one.
  public static void setComposeContent(ComponentActivity componentActivity, ComposeContent composeContent) {
    // With an empty content frame getChildAt returns null, which fails the instanceof check and
    // takes the create path.
    View childAt = ((ViewGroup) componentActivity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    ComposeView composeView = null;
    if (childAt instanceof ComposeView) {
      composeView = (ComposeView) childAt;
    }
    if (composeView != null) {
      composeView.setParentCompositionContext(null);
      composeView.setContent(composeContent);
    } else {
      ComposeView composeView2 = new ComposeView(componentActivity, null, 6);
      composeView2.setParentCompositionContext(null);
      composeView2.setContent(composeContent);
      View decorView = componentActivity.getWindow().getDecorView();
      // Each owner is set from the activity only when the decor view has none, so owners already
      // present are kept.
      if (f0_2.g(decorView) == null) {
        f0_2.p(decorView, componentActivity);
      }
      if (f0_2.h(decorView) == null) {
        f0_2.q(decorView, componentActivity);
      }
      if (CoroutinesRoom.getOwner(decorView) == null) {
        CoroutinesRoom.setOwner(decorView, componentActivity);
      }
      componentActivity.setContentView(composeView2, wrapContentParams);
    }
  }
}
