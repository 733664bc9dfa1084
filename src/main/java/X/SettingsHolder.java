/*
 * Holds one volatile service reference, null until set, so a write on one thread is seen by other
 * threads.
 */
package X;

import com.bytedance.pumbaa.common.interfaces.SettingsService;

/**
 * The settings service the pumbaa invokers read; set on first use when nobody set one.
 */
public final class SettingsHolder {
    public static volatile SettingsService settingsService;

    private SettingsHolder() {
    }
}
