/*
 * When its animation ends, this posts a ResetViewTask for the image view through
 * HandlerHook.viewPost, so the reset runs as a posted task rather than inside the end callback.
 * The other callbacks do nothing.
 */
package app.core;

import android.animation.Animator;
import android.widget.ImageView;

import com.bytedance.bpea.transmit.hook.HandlerHook;

public final class PostResetAnimatorListener implements Animator.AnimatorListener {
  public final ImageView view;

  public PostResetAnimatorListener(ImageView view) {
    this.view = view;
  }

  @Override
  public final void onAnimationStart(Animator animation) {
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    HandlerHook.viewPost(
        this.view,
        new ResetViewTask(this.view)
    );
  }

  @Override
  public final void onAnimationCancel(Animator animation) {
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {
  }
}
