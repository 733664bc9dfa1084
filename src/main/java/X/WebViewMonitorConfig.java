/*
 * Plain mutable holder with public fields and Java defaults: false and null references.
 */
package X;

import java.util.List;

/**
 * WebView monitor part of the monitor configuration.
 */
public final class WebViewMonitorConfig {
    public boolean enabled;
    public String hybridName;
    public List interceptors;
    public List<ReportHandler> reportHandlers;
}
