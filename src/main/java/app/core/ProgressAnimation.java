/*
 * Sets the layout's animation progress to the interpolated time, so progress runs from 0 to 1.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 进度动画
public final class ProgressAnimation extends Animation {
   public final RefreshLayout layout;

   public ProgressAnimation(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      this.layout.setAnimationProgress(interpolatedTime);
   }
}
