/*
 * Each bridge method gives two calls, before and after it runs; through the center's proxy each
 * reaches every registered service, and only interceptable ones' results count.
 */
package com.bytedance.hybrid.spark.security.api.protocols;

import X.SecurityEventRequest;
import X.SecurityEventResult;

/**
 * Asked before and after a JSBridge method runs. A non-null result from the will-execute call
 * decides the call; handled=true blocks it.
 */
public interface SparkSecurityJSBService extends SparkSecurityService {
    SecurityEventResult handleWillExecuteJSBridgeMethodEvent(SecurityEventRequest event);

    SecurityEventResult handleDidExecuteJSBridgeMethodEvent(SecurityEventRequest event);
}
