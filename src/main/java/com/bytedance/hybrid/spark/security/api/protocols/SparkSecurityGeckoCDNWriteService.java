/*
 * handleWillRewriteGeckoCDNWithEvent declares JSONException, so when a service throws it, the
 * center's proxy passes it to the caller unwrapped.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

import org.json.JSONException;

/**
 * Asked to rewrite a gecko CDN request of a hybrid page to the current IDC's CDN (the event carries the request); the
 * result's data holds the rewritten request and the multi-domain fallback url.
 */
public interface SparkSecurityGeckoCDNWriteService extends SparkSecurityService {
    SecurityEventResult handleWillRewriteGeckoCDNWithEvent(SecurityEventRequest event) throws JSONException;
}
