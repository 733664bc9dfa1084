/*
 * Starts the layout's scale-down when an animation ends, unless keepRefreshing is set; start and
 * repeat events are ignored.
 */
package app.core;

import android.view.animation.Animation;

// Reset 结束监听器
public final class ResetEndListener implements android.view.animation.Animation.AnimationListener {
   public final RefreshLayout layout;

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if(!layout.keepRefreshing) {
         layout.startScaleDown(null);
      }

   }

   public ResetEndListener(RefreshLayout layout) {
      this.layout = layout;
   }
}
