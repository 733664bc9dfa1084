/*
 * Settings model read under the "email_login_settings" key, mapping the "domain_recommendation"
 * JSON field to a map from strings to lists of strings.
 */
package com.ss.android.ugc.aweme.account.login.model;

import com.google.gson.annotations.SerializedName;

import com.bytedance.ies.abmock.settings.SettingsKey;

import java.util.HashMap;
import java.util.List;

@SettingsKey("email_login_settings")
public final class EmailLoginSettings {
    @SerializedName("domain_recommendation")
    public static final HashMap<String, List<String>> domainRecommendation = null;

    static {
        new EmailLoginSettings();
    }
}
