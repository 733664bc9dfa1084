/*
 * Monitor service contract specialised to JS-injection configuration objects.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.JsInjectionConfig;

public interface IHybridJsInjectionMonitorService extends IHybridMonitorService<JsInjectionConfig> {

}
