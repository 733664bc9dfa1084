/*
 * Contract for handling security events at the start and at the end of a web route, each returning
 * a SecurityEventResult.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

public interface SparkSecurityThirdWebRouterService extends SparkSecurityService {
   SecurityEventResult handleWebRouterEndWithEvent(SecurityEventRequest event);

   SecurityEventResult handleWebRouterStartWithEvent(SecurityEventRequest event);
}
