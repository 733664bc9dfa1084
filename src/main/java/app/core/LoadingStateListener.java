/*
 * Drives an IntroPopup from download callbacks: progress updates the popup's progress only while
 * it is not yet shown, READY switches it once to its shown texts chosen by popup.type and logs a
 * show event, and FAILED reverts it to the progress state. popup.shown is the shared flag that
 * gates both paths.
 */
package app.core;

import android.widget.TextView;

import com.tiktok.lite.go.R;

public final class LoadingStateListener implements LoadingProgressListener {
   public final IntroPopup popup;

   public LoadingStateListener(IntroPopup popup) {
      this.popup = popup;
   }

   @Override
   public final void onProgress(float progress) {
      // Progress is truncated to an int, so 42.9 displays as 42; updates stop once READY has
      // marked the popup shown.
      if (!this.popup.shown) {
         this.popup.updateProgress((int) progress);
      }

   }

   @Override
   public final void onStateChanged(DownloadStatus status) {
      switch (status) {
         case READY:
            // The guard makes the texts and the show event happen only on the first READY after
            // creation or after a failure.
            if (!this.popup.shown) {
               this.popup.shown = true;
               TextView titleView = this.popup.titleView;
               if (titleView != null) {
                  int titleRes;
                  // Any type other than search, inbox or login gets the default pair; type must
                  // not be null, as a switch on a null String throws NullPointerException.
                  switch (this.popup.type) {
                     case "search":
                        titleRes = R.string.i46;
                        break;
                     case "inbox":
                        titleRes = R.string.i42;
                        break;
                     case "login":
                        titleRes = R.string.i44;
                        break;
                     default:
                        titleRes = R.string.i48;
                  }

                  titleView.setText(titleRes);
               }

               TextView subtitleView = this.popup.descriptionView;
               if (subtitleView != null) {
                  int subtitleRes;
                  switch (this.popup.type) {
                     case "search":
                        subtitleRes = R.string.i45;
                        break;
                     case "inbox":
                        subtitleRes = R.string.i41;
                        break;
                     case "login":
                        subtitleRes = R.string.i43;
                        break;
                     default:
                        subtitleRes = R.string.i47;
                  }

                  subtitleView.setText(subtitleRes);
               }

               TextView footerView = this.popup.actionView;
               if (footerView != null) {
                  footerView.setText(R.string.i49);
               }

               this.popup.logEvent("func_loading_popup_show", null);
               return;
            }
            break;
         case FAILED:
            // Clearing shown lets onProgress resume and a later READY apply the texts again;
            // progress is redrawn from installTracker's value.
            this.popup.shown = false;
            this.popup.updateProgress((int) this.popup.installTracker.progress);
            break;
         default:
            break;
      }

   }
}
