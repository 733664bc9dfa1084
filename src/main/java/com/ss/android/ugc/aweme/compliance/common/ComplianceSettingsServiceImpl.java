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
        // A null setting skips only the save, and the reset and main refresh still run.
        if (complianceSetting != null) {
            ComplianceManager.saveSetting(complianceSetting);
        }
        ComplianceManager.reset();
        MainServiceImpl.getInstance().refresh();
        // Listeners get notifyChanged(null) only while ComplianceConfig is disabled.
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
        // Lookup order is the in-memory cache, then Keva key cmpl_enc with the stored setting's
        // complianceEncrypt as its default, then "unknown". The result is never null and is not
        // cached here.
        String str = complianceSettingStore.cachedEncrypt;
        if (str == null) {
            Keva keva = complianceSettingStore.keva;
            ComplianceSetting loadSetting = complianceSettingStore.getComplianceSetting();
            str = keva.getString("cmpl_enc", loadSetting != null ? loadSetting.complianceEncrypt : null);
            if (str == null) {
                str = "unknown";
            }
        }
        return str;
    }

    @Override
    public final ComplianceSetting getSetting() {
        return ComplianceManager.store.getComplianceSetting();
    }

    @Override
    public final StemFeedStatus getStemFeedStatus() {
        FeedStatusCompanion companion = StemFeedStatus.Companion;
        ComplianceSetting setting = getSetting();
        Integer num = null;
        if (setting != null) {
            PreferenceSettings preferenceSettings = setting.preferenceSettings;
            if (preferenceSettings != null) {
                num = preferenceSettings.stemFeedStatus;
            }
        }
        companion.getClass();
        // Matches on value in a linear scan. A missing setting, missing preferences, a missing
        // status or an unmatched value all give UNKNOWN.
        StemFeedStatus[] values = StemFeedStatus.values();
        for (StemFeedStatus stemFeedStatus : values) {
            int i = stemFeedStatus.value;
            if (num != null && i == num.intValue()) {
                return stemFeedStatus;
            }
        }
        return StemFeedStatus.UNKNOWN;
    }

    @Override
    public final void setEncrypt(String str) {
        ComplianceSettingStore complianceSettingStore = ComplianceManager.store;
        // The cache and Keva are written together under cmpl_enc, the key getEncrypt reads.
        complianceSettingStore.cachedEncrypt = str;
        complianceSettingStore.keva.storeString("cmpl_enc", str);
    }

    @Override
    public final void setSetting(ComplianceSetting complianceSetting) {
        ComplianceManager.store.setComplianceSetting(complianceSetting);
    }
}
