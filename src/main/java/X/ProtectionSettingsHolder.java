package X;

import com.ss.android.ugc.aweme.compliance.business.protection.ProtectionSettings;

/**
 * The protection settings last loaded for the user; null until they are loaded.
 */
public final class ProtectionSettingsHolder {
    public static volatile ProtectionSettings settings;

    private ProtectionSettingsHolder() {
    }
}
