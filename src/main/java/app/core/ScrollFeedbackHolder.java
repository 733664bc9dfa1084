/*
 * Chooses a ScrollFeedbackWrapper for the view on API 35 and above, and a
 * NoOpScrollFeedbackListener otherwise.
 */
package app.core;

import android.os.Build;
import android.view.View;

public final class ScrollFeedbackHolder {
   public final ScrollProgressListener listener;

   public ScrollFeedbackHolder(View view) {
      if (Build.VERSION.SDK_INT >= 35) {
         this.listener = new ScrollFeedbackWrapper(view);
      } else {
         this.listener = new NoOpScrollFeedbackListener();
      }
   }
}
