/*
 * Both calls reach every registered service; a non-null answer counts only from a service whose
 * interceptable() is true when asked.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked before and after a web route; a non-null result from the will-route call decides it.
 */
public interface SparkSecurityWebRouterService extends SparkSecurityService {
    SecurityEventResult handleWillWebRouterWithEvent(SecurityEventRequest event);

    SecurityEventResult handleDidWebRouterWithEvent(SecurityEventRequest event);
}
