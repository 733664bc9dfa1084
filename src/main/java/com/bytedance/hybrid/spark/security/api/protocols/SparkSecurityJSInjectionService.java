/*
 * Four entry points, one per way a script can enter; each goes through the center's proxy on its
 * own, so a service may block one path and allow another.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked before a script enters a page, for each way it can enter; handled=true blocks it.
 */
public interface SparkSecurityJSInjectionService extends SparkSecurityService {
    SecurityEventResult handleWillEvaluateJSWithEvent(SecurityEventRequest event);

    SecurityEventResult handleWillLoadURLWithScriptWithEvent(SecurityEventRequest event);

    SecurityEventResult handleEvaluateJSByJSInjectSDKWithEvent(SecurityEventRequest event);

    SecurityEventResult handleInitScriptByJSInjectSDKWithEvent(SecurityEventRequest event);
}
