/*
 * Builds a new WebView in each onCreate, makes it the whole screen and keeps it in a public field.
 * When the intent carries no "url" extra, the view stays empty and nothing loads.
 */
package com.ss.android.ugc.aweme.minilite.common.ui.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the page named by the "url" extra (the legal pages the consent text links to).
 */
public final class CommonWebViewActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
