/*
 * A WebView that installs its chrome client in the constructor and exposes two listener fields for
 * that client.
 */
package X;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.hybrid.spark.third.container.SparkThirdWebView$1;

/**
 * The Spark third-party page's web view. Its chrome client (SparkThirdWebView$1) reports load
 * progress to progressListener and the page title and url to titleListener; either may be null.
 */
public class SparkThirdWebView extends WebView {
    public ProgressListener progressListener;
    public TitleListener titleListener;

    public SparkThirdWebView(Context context) {
        super(context);
        // Installed at construction, so every instance has the client before any page loads; the
        // client is handed this view.
        setWebChromeClient(new SparkThirdWebView$1(this));
    }
}
