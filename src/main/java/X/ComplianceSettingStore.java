/*
 * getComplianceSetting loads the setting from the JSON in Keva on first read and caches it.
 * setComplianceSetting updates memory and Keva together.
 */
package X;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;

/**
 * The compliance setting the server sent, kept in memory and in Keva as JSON, and the encrypted
 * compliance blob (cmpl_enc) sent back with requests.
 */
public final class ComplianceSettingStore {
    public final Keva keva = Keva.getRepo("compliance_setting");
    public volatile String cachedEncrypt;
    public volatile ComplianceSetting cachedSetting;

    public ComplianceSetting getComplianceSetting() {
        ComplianceSetting setting = cachedSetting;
        if (setting == null) {
            try {
                // A parse that throws a RuntimeException gives null instead of failing the read.
                setting = JsonUtils.fromJson(ComplianceSetting.class, keva.getString("compliance_setting", ""));
            } catch (RuntimeException e) {
                setting = null;
            }
            // A null result is cached too, but null also marks the setting as not loaded, so the
            // next read tries Keva again.
            cachedSetting = setting;
        }
        return setting;
    }

    /**
     * Makes the setting current and persists it; a null setting clears both.
     */
    public void setComplianceSetting(ComplianceSetting setting) {
        // Memory is set before Keva, so a concurrent reader can see the new value before it is
        // persisted.
        cachedSetting = setting;
        if (setting == null) {
            keva.erase("compliance_setting");
        } else {
            keva.storeString("compliance_setting", JsonUtils.GSON.toJson(setting));
        }
    }
}
