/*
 * Monitor service contract specialised to WebView monitor configuration objects.
 */
package com.bytedance.pumbaa.hybrid.monitor.api;

import X.WebViewMonitorConfig;

public interface IHybridWebViewMonitorService extends IHybridMonitorService<WebViewMonitorConfig> {

}
