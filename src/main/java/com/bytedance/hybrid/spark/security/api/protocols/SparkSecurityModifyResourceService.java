/*
 * Two-step protocol, shouldModifyResource first and then the header call; through the center's
 * proxy, each step takes the first non-null interceptable answer.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked whether a hybrid page's network response is to be modified (a handled result: yes), then for the modified
 * response headers (data "header").
 */
public interface SparkSecurityModifyResourceService extends SparkSecurityService {
    SecurityEventResult shouldModifyResource(SecurityEventRequest event);

    SecurityEventResult handleWillModifyNetworkResponseWithEvent(SecurityEventRequest event);
}
