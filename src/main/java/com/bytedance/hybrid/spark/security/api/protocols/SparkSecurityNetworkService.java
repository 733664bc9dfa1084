/*
 * The method is void, so every registered service only observes and the caller gets nothing back.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;

/**
 * Told of each marked network request of a hybrid page before it is sent (the event carries the request).
 */
public interface SparkSecurityNetworkService extends SparkSecurityService {
    void handleWillSendNetworkRequestWithEvent(SecurityEventRequest event);
}
