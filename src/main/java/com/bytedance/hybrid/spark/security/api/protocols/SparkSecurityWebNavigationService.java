/*
 * Single-method protocol; a non-null answer counts only if its service's interceptable() is true
 * at that call.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked before a WebView starts a navigation; a non-null result decides it.
 */
public interface SparkSecurityWebNavigationService extends SparkSecurityService {
    SecurityEventResult handleWebViewWillStartNavigation(SecurityEventRequest event);
}
