/*
 * Reads the setting on every call and defaults to false when it is absent; unlike
 * RestrictModeFlags, nothing is cached.
 */
package X;

import com.bytedance.ies.abmock.SettingsManager;

/**
 * Whether reposting is on: the "enable_repost" setting (the value the repost pages get under that name).
 */
public final class RepostFeatureGate {
    private RepostFeatureGate() {
    }

    public static boolean isEnabled() {
        return SettingsManager.getInstance().getValue("enable_repost", Boolean.class, Boolean.FALSE);
    }
}
