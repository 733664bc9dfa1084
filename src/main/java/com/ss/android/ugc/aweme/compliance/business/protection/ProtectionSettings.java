/*
 * Gson fills each public field from its SerializedName key; a key missing from the JSON leaves the
 * field at false or 0.
 */
package com.ss.android.ugc.aweme.compliance.business.protection;

import com.google.gson.annotations.SerializedName;

/**
 * The protection settings the server holds for the user.
 */
public class ProtectionSettings {
    @SerializedName("is_restrict_mode_self")
    public boolean isRestrictModeSelf;

    @SerializedName("restricted_mode_has_password")
    public boolean restrictModeHasPassword;

    @SerializedName("is_restrict_mode_fm")
    public boolean isRestrictModeFm;

    @SerializedName("user_identity")
    public int userIdentity;
}
