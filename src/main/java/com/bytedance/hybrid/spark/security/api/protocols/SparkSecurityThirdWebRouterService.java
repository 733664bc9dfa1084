package com.bytedance.hybrid.spark.security.api.protocols;

import X.WebRouterEvent;
import X.WebRouterResult;

/**
 * Hooks run at the start and at the end of a web route, each returning a result.
 */
public interface SparkSecurityThirdWebRouterService extends SparkSecurityService {
   WebRouterResult handleWebRouterEndWithEvent(WebRouterEvent event);

   WebRouterResult handleWebRouterStartWithEvent(WebRouterEvent event);
}
