/*
 * Keeps ProtectionSettings in two places: the "compliance_protection" Keva repo and a volatile
 * in-memory copy. The copy is first loaded when the class initializes. updateSettings writes all
 * four keys (or erases them all) before swapping the copy. isTeenMode reads only the copy and asks
 * FamilyModeGuard for the pairing status.
 */
package X;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.business.protection.ProtectionSettings;

/**
 * The user's protection (restricted mode) settings: each flag is kept in Keva and the loaded
 * settings in memory; null while none are stored.
 */
public final class ProtectionSettingsStore {
    public static final Keva keva = Keva.getRepo("compliance_protection");
    /**
     * Static fields initialize in declaration order, so keva already exists when loadSettings runs
     * here. Moving this line above keva would make loadSettings dereference a null repo.
     */
    public static volatile ProtectionSettings settings = loadSettings();

    private ProtectionSettingsStore() {
    }

    public static ProtectionSettings loadSettings() {
        // Returns null only when none of the four keys is stored. A single stored key produces a
        // full object with defaults for the rest; for example, only user_identity 3 gives three
        // false flags and identity 3.
        if (!keva.contains("is_restrict_mode_self") && !keva.contains("restricted_mode_has_password")
                && !keva.contains("is_restrict_mode_fm") && !keva.contains("user_identity")) {
            return null;
        }
        ProtectionSettings loaded = new ProtectionSettings();
        loaded.isRestrictModeSelf = keva.getBoolean("is_restrict_mode_self", false);
        loaded.restrictModeHasPassword = keva.getBoolean("restricted_mode_has_password", false);
        loaded.isRestrictModeFm = keva.getBoolean("is_restrict_mode_fm", false);
        loaded.userIdentity = keva.getInt("user_identity", 0);
        return loaded;
    }

    /**
     * Stores the settings and makes them current; null clears them.
     */
    public static void updateSettings(ProtectionSettings newSettings) {
        // Erasing all four keys makes the next loadSettings return null as well, matching the null
        // copy in memory.
        if (newSettings == null) {
            keva.erase("is_restrict_mode_self");
            keva.erase("restricted_mode_has_password");
            keva.erase("is_restrict_mode_fm");
            keva.erase("user_identity");
        } else {
            keva.storeBoolean("is_restrict_mode_self", newSettings.isRestrictModeSelf);
            keva.storeBoolean("restricted_mode_has_password", newSettings.restrictModeHasPassword);
            keva.storeBoolean("is_restrict_mode_fm", newSettings.isRestrictModeFm);
            keva.storeInt("user_identity", newSettings.userIdentity);
        }
        // The memory copy changes only after storage is written, so the two agree once this
        // returns.
        settings = newSettings;
    }

    /**
     * Without settings the account is not paired.
     */
    public static TeenModeStatus getTeenModeStatus(ProtectionSettings current) {
        // A null argument returns NONE without calling the service. For non-null settings the
        // status comes from the service alone, not from the object's fields.
        return current == null ? TeenModeStatus.NONE : FamilyModeGuard.getService().getTeenModeStatus();
    }

    /**
     * Restricted mode is on when the user turned it on, or a paired parent did.
     */
    public static boolean isTeenMode() {
        // A local copy keeps the null check and the flag reads on one object, even if an update
        // runs meanwhile.
        ProtectionSettings current = settings;
        if (current == null) {
            return false;
        }
        // The status is fetched even when the self flag alone would decide the result.
        TeenModeStatus status = getTeenModeStatus(current);
        // && binds tighter than ||, so the self flag is enough on its own, while the parent flag
        // needs CHILD or UNLINK_LOCKED. For example, self false, parent true and status NONE give
        // false.
        return current.isRestrictModeSelf
                || current.isRestrictModeFm && (status == TeenModeStatus.CHILD || status == TeenModeStatus.UNLINK_LOCKED);
    }
}
