/*
 * When a move animation ends, either puts the layout into the refreshing state or resets its
 * position.
 */
package app.core;

import android.view.animation.Animation;

// 复位动画结束监听器
public final class ResetAnimationEndListener implements android.view.animation.Animation.AnimationListener {
   public final RefreshLayout layout;

   public ResetAnimationEndListener(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      if(layout.refreshing) {
         // While refreshing, the spinner is made fully opaque and started; the callback fires only
         // when hasListener is set and a callback exists.
         layout.progressController.setAnimating(false);
         layout.spinner.state.alpha = 255;
         layout.spinner.start();
         if(layout.hasListener) {
            AnimationEndCallback cb = layout.endCallback;
            if(cb != null) {
               cb.onFinished();
            }
         }

         // Records the target's top after the move so later offsets are measured from it.
         layout.currentTop = layout.target.getTop();
      } else {
         layout.resetPosition();
      }

   }
}
