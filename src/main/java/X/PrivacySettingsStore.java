/*
 * Keeps the latest restriction config and the user-settings JSON in volatile statics.
 * getRestrictionItem reads the restriction once and passes it to the shared lookup along with the
 * type and key.
 */
package X;

import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestriction;
import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestrictionItem;
import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestrictionKt;

/**
 * The privacy settings loaded for the logged-in user: the restrictions (config) the server sets on
 * each setting, and the user's own settings (data) as the server sent them (JSON).
 */
public final class PrivacySettingsStore {
    public static volatile PrivacySettingsRestriction restriction;
    public static volatile String userSettings;

    /** Type 0 looks in the account restrictions, 1 and 2 in the video ones; null before a load. */
    public static PrivacySettingsRestrictionItem getRestrictionItem(int type, String key) {
        // Reading the volatile field once means a concurrent replacement cannot change the value
        // between the null check and the lookup.
        PrivacySettingsRestriction current = restriction;
        // A null restriction returns null without calling the lookup.
        return current == null ? null : PrivacySettingsRestrictionKt.getTargetRestrictionItem(current, type, key);
    }
}
