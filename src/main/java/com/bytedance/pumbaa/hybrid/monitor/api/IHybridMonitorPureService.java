/*
 * Entry point that takes a whole hybrid monitor config and applies it.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.HybridMonitorConfig;

public interface IHybridMonitorPureService {

  void applyConfig(HybridMonitorConfig config);
}
