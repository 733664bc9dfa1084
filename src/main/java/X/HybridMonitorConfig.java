/*
 * Each monitor part starts as a fresh default, so it is never null unless reassigned, while
 * sampleModel starts null.
 */
package X;

import com.bytedance.pumbaa.hybrid.monitor.api.PnsHybridMonitorSampleModel;

/**
 * Monitor configuration of the hybrid SDK: sample rates (null: read from settings) and one part
 * per monitor.
 */
public final class HybridMonitorConfig {
    public PnsHybridMonitorSampleModel sampleModel;
    public WebViewMonitorConfig webViewConfig = new WebViewMonitorConfig();
    public JsbMonitorConfig jsbConfig = new JsbMonitorConfig();
    public JsInjectionConfig jsInjectionConfig = new JsInjectionConfig();
}
