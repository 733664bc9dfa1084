/*
 * On each frame, moves the refresh target from fromPosition toward an end position and shrinks the
 * spinner arrow from 1 to 0.
 */
package app.core;

import android.view.animation.Animation;
import android.view.animation.Transformation;

// 偏移动画
public final class OffsetAnimation extends Animation {
   public final RefreshLayout layout;

   public OffsetAnimation(RefreshLayout layout) {
      this.layout = layout;
   }

   @Override
   public void applyTransformation(float interpolatedTime, Transformation transformation) {
      int endTarget;
      // Without returnToCurrent, the end is offsetEnd minus the size of startOffset: offsetEnd 100
      // and startOffset -40 give 60.
      if(!layout.returnToCurrent) {
         endTarget = Math.abs(layout.startOffset);
         endTarget = layout.offsetEnd - endTarget;
      } else {
         endTarget = layout.offsetEnd;
      }

      int targetTop = layout.fromPosition;
      targetTop += (int)((float)(endTarget - targetTop) * interpolatedTime);
      // setTargetOffset receives a change from the target's current top, not an absolute top.
      int offset = targetTop - layout.target.getTop();
      layout.setTargetOffset(offset);
      float arrowScale = 1.0F - interpolatedTime;
      SpinnerState state = layout.spinner.state;
      // Invalidates only when the scale actually changes.
      if(arrowScale != state.arrowScale) {
         state.arrowScale = arrowScale;
         state.invalidate();
      }

   }
}
