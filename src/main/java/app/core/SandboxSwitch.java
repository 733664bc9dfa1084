/*
 * Reads the integer switch setting; getMode returns the raw mode and isEnabled only tells zero
 * from non-zero, so modes 4 and 6 both count as enabled.
 */
package app.core;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * The sandbox SDK switch, the launch setting "sandbox_sdk_enable" (0 = off). Other values are modes: 4 keeps the
 * SDK itself disabled, 6 drops support for older versions (see NetworkSandboxInit.start).
 */
public final class SandboxSwitch {
    public static int getMode() {
        Integer mode = SettingsManager.getInstance().getValue("sandbox_sdk_enable", Integer.class, 0);
        // A null setting is treated as 0, meaning off.
        return mode == null ? 0 : mode;
    }

    public static boolean isEnabled() {
        return getMode() != 0;
    }
}
