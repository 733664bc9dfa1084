/*
 * Reads the boolean setting through SettingsManager on every call, with false as the default when
 * it is unset.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether the save-to-device work of the publish flow is on: the "enable_save_device_opt" setting.
 */
public final class PublishFeatureFlags {
    private PublishFeatureFlags() {
    }

    public static boolean isEnabled() {
        return SettingsManager.getInstance().getValue("enable_save_device_opt", Boolean.class, Boolean.FALSE);
    }
}
