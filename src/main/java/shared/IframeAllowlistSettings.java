/*
 * Static accessor for one named setting.
 */
package shared;

import com.bytedance.ies.abmock.SettingsManager;
import com.bytedance.pumbaa.hybrid.monitor.setting.PnsJsbIframeAllowlistModel;

/**
 * Reads the pns_jsb_iframe_allowlist setting; with none set every switch is off.
 */
public final class IframeAllowlistSettings {
    private IframeAllowlistSettings() {
    }

    public static PnsJsbIframeAllowlistModel get() {
        // A new default model is built on every call as the fallback argument, whether or not the
        // setting has a value.
        return SettingsManager.getInstance().getValue("pns_jsb_iframe_allowlist",
                PnsJsbIframeAllowlistModel.class, new PnsJsbIframeAllowlistModel());
    }
}
