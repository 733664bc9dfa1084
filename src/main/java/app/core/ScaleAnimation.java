/*
 * On each frame, passes the interpolated time straight to the layout's moveSpinner.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 缩放动画
public final class ScaleAnimation extends Animation {
   public final RefreshLayout layout;

   public ScaleAnimation(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void applyTransformation(float v, Transformation t) {
      layout.moveSpinner(v);
   }
}
