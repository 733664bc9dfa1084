/*
 * Declares a final class with an empty body and the implicit constructor.
 */
package com.ss.android.ugc.aweme.compliance.sandbox.webview;

public final class WebViewTTNetHandlerImp {
}
