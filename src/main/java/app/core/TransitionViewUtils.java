/*
 * ViewUtilsImpl whose operations each call the View method of the same name on the given view.
 * These cover bounds, transition visibility and alpha, and matrix transforms to and from global
 * coordinates.
 */
package app.core;

import android.graphics.Matrix;
import android.view.View;

public final class TransitionViewUtils extends ViewUtilsImpl {
  @Override
  public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    view.setLeftTopRightBottom(left, top, right, bottom);
  }

  @Override
  public final void setTransitionVisibility(int visibility, View view) {
    view.setTransitionVisibility(visibility);
  }

  @Override
  public final float getTransitionAlpha(View view) {
    return view.getTransitionAlpha();
  }

  @Override
  public final void setTransitionAlpha(View view, float alpha) {
    view.setTransitionAlpha(alpha);
  }

  @Override
  public final void transformMatrixToGlobal(View view, Matrix matrix) {
    view.transformMatrixToGlobal(matrix);
  }

  @Override
  public final void transformMatrixToLocal(View view, Matrix matrix) {
    view.transformMatrixToLocal(matrix);
  }
}
