/*
 * Chrome client that passes page-load progress and title changes from a WebView on to the owning
 * view's listeners.
 */
package com.bytedance.hybrid.spark.third.container;

import X.ProgressListener;
import X.SparkThirdWebView;
import X.TitleListener;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import kotlin.text.StringsKt;

public final class SparkThirdWebView$1 extends WebChromeClient {
   public SparkThirdWebView owner;

   public SparkThirdWebView$1(SparkThirdWebView owner) {
      this.owner = owner;
   }

   @Override
   public final void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
      ProgressListener listener = this.owner.progressListener;
      if (listener != null) {
         // Maps WebView progress 0..100 into roughly 10..100, so a fresh load (0) already shows
         // 10. Nothing is sent when no progress listener is set.
         listener.setProgress((int) ((float) newProgress * 0.9F) + 10);
      }
   }

   @Override
   public final void onReceivedTitle(WebView view, String title) {
      String url;
      // a title that merely repeats the page url is shown as empty
      if (title != null && title.length() != 0 && (view == null || (url = view.getUrl()) == null || !StringsKt.contains((CharSequence) url, (CharSequence) title, false))) {
         TitleListener listener = this.owner.titleListener;
         if (listener != null) {
            listener.setTitle(title);
         }
      } else {
         TitleListener listener = this.owner.titleListener;
         if (listener != null) {
            listener.setTitle("");
         }
      }

      // The url is reported separately from the title, and only when both the view and its url are
      // non-null.
      if (view != null) {
         String currentUrl = view.getUrl();
         if (currentUrl != null) {
            TitleListener listener = this.owner.titleListener;
            if (listener != null) {
               listener.setUrl(currentUrl);
            }
         }
      }
   }
}
