/*
 * Fades the refresh spinner by writing an alpha interpolated linearly from fromAlpha to toAlpha
 * into the layout's spinner state on each animation frame.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// Alpha 过渡动画
public final class AlphaTransitionAnimation extends Animation {
   public final int fromAlpha;
   public final int toAlpha;
   public final RefreshLayout layout;

   public AlphaTransitionAnimation(RefreshLayout layout, int fromAlpha, int toAlpha) {
      this.layout = layout;
      this.fromAlpha = fromAlpha;
      this.toAlpha = toAlpha;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      SpinnerDrawable spinner = this.layout.spinner;
      int alpha = this.fromAlpha;
      // The cast truncates: from 76 to 255 at time 0.5 gives 76 + 179 * 0.5 = 165.5, stored as
      // 165.
      spinner.state.alpha = ((int)((float)alpha + (float)(this.toAlpha - alpha) * interpolatedTime));
   }
}
