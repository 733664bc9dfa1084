/*
 * Implements the compliance settings service by delegating to ComplianceManager and its shared
 * ComplianceSettingStore. Setting reads and writes go through the store, apply also resets the
 * manager and refreshes MainServiceImpl, and listeners are registered on the manager. The encrypt
 * value is kept both in a field cache on the store and in Keva under cmpl_enc; getEncrypt falls
 * back to the stored setting and then to unknown. getStemFeedStatus maps the stored preference
 * integer onto a StemFeedStatus constant.
 */
package com.ss.android.ugc.aweme.compliance.common;

import X.ComplianceConfig;
import X.ComplianceListener;
import X.ComplianceManager;
import X.ComplianceSettingStore;
import X.FeedStatusCompanion;
import X.StemFeedStatus;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;
import com.ss.android.ugc.aweme.compliance.api.model.PreferenceSettings;
import com.ss.android.ugc.aweme.compliance.api.services.settings.IComplianceSettingsService;
import com.ss.android.ugc.aweme.main.MainServiceImpl;

public final class ComplianceSettingsServiceImpl implements IComplianceSettingsService {
    @Override
    public final void addListener(ComplianceListener complianceListener) {
        ComplianceManager.addListener(complianceListener);
    }

    @Override
    public final void apply(ComplianceSetting complianceSetting) {
        // A null setting skips saving but still resets the manager and refreshes the main service.
        if (complianceSetting != null) {
            ComplianceManager.saveSetting(complianceSetting);
        }
        ComplianceManager.reset();
        MainServiceImpl.getInstance().refresh();
        // Listeners get a null notification only when ComplianceConfig is disabled.
        if (!ComplianceConfig.INSTANCE.isEnabled()) {
            ComplianceManager.notifyChanged(null);
        }
    }

    @Override
    public final void clear() {
        ComplianceManager.store.setComplianceSetting(null);
        ComplianceManager.addListener(null);
    }

    @Override
    public final String getEncrypt() {
        ComplianceSettingStore complianceSettingStore = ComplianceManager.store;
        String encrypt = complianceSettingStore.cachedEncrypt;
        // On a cache miss, the value read from Keva or the fallback is returned without being
        // written back into cachedEncrypt.
        if (encrypt == null) {
            Keva keva = complianceSettingStore.keva;
            ComplianceSetting storedSetting = complianceSettingStore.getComplianceSetting();
            // The stored setting's complianceEncrypt is the default when Keva has no cmpl_enc
            // entry; if both are null, the result is unknown.
            encrypt = keva.getString("cmpl_enc", storedSetting != null ? storedSetting.complianceEncrypt : null);
            if (encrypt == null) {
                encrypt = "unknown";
            }
        }
        return encrypt;
    }

    @Override
    public final ComplianceSetting getSetting() {
        return ComplianceManager.store.getComplianceSetting();
    }

    @Override
    public final StemFeedStatus getStemFeedStatus() {
        FeedStatusCompanion companion = StemFeedStatus.Companion;
        ComplianceSetting setting = getSetting();
        Integer statusValue = null;
        if (setting != null) {
            PreferenceSettings preferenceSettings = setting.preferenceSettings;
            if (preferenceSettings != null) {
                statusValue = preferenceSettings.stemFeedStatus;
            }
        }
        companion.getClass();
        StemFeedStatus[] values = StemFeedStatus.values();
        // The scan matches by value, so a missing setting, missing preferences or an unmatched
        // integer all give UNKNOWN.
        for (StemFeedStatus stemFeedStatus : values) {
            int value = stemFeedStatus.value;
            if (statusValue != null && value == statusValue.intValue()) {
                return stemFeedStatus;
            }
        }
        return StemFeedStatus.UNKNOWN;
    }

    @Override
    public final void setEncrypt(String encrypt) {
        ComplianceSettingStore complianceSettingStore = ComplianceManager.store;
        // Updating the cache and Keva together keeps getEncrypt's cached path and its Keva
        // fallback in agreement.
        complianceSettingStore.cachedEncrypt = encrypt;
        complianceSettingStore.keva.storeString("cmpl_enc", encrypt);
    }

    @Override
    public final void setSetting(ComplianceSetting complianceSetting) {
        ComplianceManager.store.setComplianceSetting(complianceSetting);
    }
}
