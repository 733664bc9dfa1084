/*
 * Runs the layout's animation progress backwards, from 1 when the animation starts to 0 when it
 * ends.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 反转进度动画
public final class InvertedProgressAnimation extends Animation {
   public final RefreshLayout layout;

   public InvertedProgressAnimation(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      // An interpolated time of 0.25 yields progress 0.75.
      this.layout.setAnimationProgress(1.0F - interpolatedTime);
   }
}
