/*
 * Shrinks the layout's animation progress from startScale to 0 and moves the spinner using the
 * same interpolated time.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 进度淡出动画
public final class ProgressFadeAnimation extends Animation {
   public final RefreshLayout layout;

   public ProgressFadeAnimation(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      RefreshLayout refreshLayout = this.layout;
      float startScale = refreshLayout.startScale;
      // This computes startScale * (1 - t): startScale 0.8 at t = 0.5 gives 0.4.
      refreshLayout.setAnimationProgress(startScale + -startScale * interpolatedTime);
      this.layout.moveSpinner(interpolatedTime);
   }
}
