/*
 * Single-method protocol; the center's proxy returns null here when no interceptable service gave
 * a result.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked before an object is added to a WebView as a JavaScript interface. A result with
 * handled=true keeps the object out.
 */
public interface SparkSecurityJSIService extends SparkSecurityService {
    SecurityEventResult handleWillAddJavascriptInterface(SecurityEventRequest event);
}
