package com.ss.android.ugc.aweme.compliance.api.services.privacy;

import com.ss.android.ugc.aweme.compliance.api.model.PrivacySettingsRestrictionItem;

/**
 * Privacy settings and prompts. Its implementation (PrivacyService) is not in the build yet; the
 * members here are the ones callers in the build use.
 */
public interface IPrivacyService {
    /** The server's restriction on one setting (type 0: account, 1 and 2: video); null before a load. */
    PrivacySettingsRestrictionItem getRestrictionItem(int type, String key);

    /** The user's own value of one privacy setting; null when no user settings are loaded. */
    Integer getUserSettingValue(String key);
}
