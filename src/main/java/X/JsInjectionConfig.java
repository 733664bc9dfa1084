/*
 * Both fields are mutable. enabled starts false and iframeConfigs starts null until they are
 * assigned.
 */
package X;

import com.bytedance.pumbaa.hybrid.base.IframeConfigItem;

import java.util.List;

/**
 * JS injection monitor part of the monitor configuration: whether it runs, and which scripts may
 * be injected into iframes.
 */
public final class JsInjectionConfig {
    public boolean enabled;
    public List<IframeConfigItem> iframeConfigs;
}
