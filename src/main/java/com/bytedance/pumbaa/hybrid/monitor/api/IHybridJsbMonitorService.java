/*
 * Monitor service contract specialised to JSB monitor configuration objects.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.JsbMonitorConfig;

public interface IHybridJsbMonitorService extends IHybridMonitorService<JsbMonitorConfig> {

}
