/*
 * Implements the privacy service on top of several stores. Compliance settings and the
 * minor-policy flag come from ComplianceConfig, restriction items and user setting values from
 * PrivacySettingsStore, and the settings API from a registered IPrivacySettingAPIService.
 * checkPrivacySettingsLoaded makes sure the "df_compliance_privacy" feature is loaded before it
 * runs a callback. fetchPrivacySetting sends a setting update request and delivers its callbacks
 * on the main thread. getInstance prefers a registered implementation and otherwise lazily creates
 * one shared instance.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.IoScheduler;
import X.MainScheduler;
import X.FeatureHost;
import X.HostActivity2;
import X.ServiceRegistry;
import X.ComplianceConfig;
import X.AccountSession;
import X.PrivacyInitializer;
import X.BackgroundExecutor;
import X.TimedCallback;
import X.PrivacyPromptBlock;
import X.SettingsFeature;
import X.FeatureRegistry;
import X.FeatureRequest;
import X.ActionCallback;
import X.PrivacySettingRequests;
import X.PrivacySettingsApi;
import X.PrivacySettingRepository;
import X.CoroutineLauncher;
import X.PrivacySettingsStore;

import android.content.Context;

import com.bytedance.ies.abmock.SettingsManager;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.compliance.api.model.ComplianceSetting;
import com.ss.android.ugc.aweme.compliance.api.services.privacy.IPrivacyService;
import com.ss.android.ugc.aweme.compliance.privacy.ui.paprompt.AccountPrivateAccountTipsFragment;
import com.ss.android.ugc.aweme.compliance.privacy.ui.paprompt.PaPromptAccountFlowFragment;
import com.ss.android.ugc.tiktok.pns.privacy.setting.base.api.IPrivacySettingAPIService;
import com.ss.android.ugc.tiktok.tpsc.model.PrivacySettingsRestrictionItem;
import com.ss.android.ugc.tiktok.tpsc.model.PrivacyUserSettingsV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PrivacyService implements IPrivacyService {
    public static IPrivacyService getInstance() {
        Object useSecLink = ServiceRegistry.getService(IPrivacyService.class, false);
        if (useSecLink != null) {
            return (IPrivacyService) useSecLink;
        }
        if (ServiceRegistry.privacyInstance == null) {
            // The null check is repeated under the class lock so that a thread which waited does
            // not replace an instance another thread has just stored.
            synchronized (IPrivacyService.class) {
                if (ServiceRegistry.privacyInstance == null) {
                    ServiceRegistry.privacyInstance = new PrivacyService();
                }
            }
        }
        return ServiceRegistry.privacyInstance;
    }

    @Override
    public final int getPrivateAccountPrompt() {
        // With no compliance setting this returns 0, and so does getPrivateAccountPromptType
        // below.
        ComplianceSetting complianceSetting = ComplianceConfig.settings.getComplianceSetting();
        if (complianceSetting != null) {
            return complianceSetting.privateAccountPrompt;
        }
        return 0;
    }

    @Override
    public final int getPrivateAccountPromptType() {
        ComplianceSetting complianceSetting = ComplianceConfig.settings.getComplianceSetting();
        if (complianceSetting != null) {
            return complianceSetting.privateAccountPromptType;
        }
        return 0;
    }

    @Override
    public final boolean isNotifyMinorPrivatePolicy() {
        return ComplianceConfig.settings.store.getBoolean("notify_minor_private_policy", false);
    }

    @Override
    public final void setNotifyMinorPrivatePolicy(boolean z) {
        ComplianceConfig.settings.store.storeBoolean("notify_minor_private_policy", z);
    }

    @Override
    public final void showProfileGuideNotice(HostActivity2 hostActivity2) {
        if (!hostActivity2.isFinishing() && AccountSession.loginState.isLogin()) {
            SettingsManager.getInstance();
            if (!SettingsManager.getBooleanValue("dont_show_display_profile_guide_notice", false)) {
                // Runs only for an activity that is not finishing, a logged-in account, and a
                // suppress setting that is off. The prompt block is launched in the account
                // session's scope.
                CoroutineLauncher.launch(AccountSession.scope, null, null, new PrivacyPromptBlock(hostActivity2, null), 3);
            }
        }
    }

    @Override
    public final boolean isShowDisplayProfileWhenSharingLinks() {
        PrivacySettingsRestrictionItem restrictionItem = getRestrictionItem(0, "display_profile_when_sharing_links");
        if (restrictionItem == null) {
            return false;
        }
        Integer num = restrictionItem.showType;
        // Example: showType 0 or 1 returns true; 2, null or no restriction item returns false.
        if (num == null || (num.intValue() != 0 && num.intValue() != 1)) {
            return false;
        }
        return true;
    }

    @Override
    public final PrivacySettingsApi getPrivacySettingsApi() {
        IPrivacySettingAPIService iPrivacySettingAPIService = (IPrivacySettingAPIService) ServiceRegistry.getService(IPrivacySettingAPIService.class, false,
                14);
        if (iPrivacySettingAPIService != null) {
            // Returns null when no API service is registered.
            return iPrivacySettingAPIService.getApi();
        }
        return null;
    }

    @Override
    public final void checkPrivacySettingsLoaded(Context context, Function0<Unit> function0, Function0<Unit> function02) {
        SettingsFeature feature = FeatureRegistry.getInstance().getFeature("df_compliance_privacy");
        if (feature != null) {
            // An already enabled feature runs function0 at once. An unknown feature, or a context
            // that is not a HostActivity2, runs neither callback.
            if (feature.isEnabled()) {
                function0.invoke();
            } else if (context instanceof HostActivity2) {
                // The cast relies on a HostActivity2 also being a FeatureHost; it throws
                // otherwise.
                FeatureHost host = (FeatureHost) context;
                if (host != null) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The observer gets the start time and both callbacks, and it is registered
                    // before load is requested with source "schema".
                    feature.getLoader().observe(host, new TimedCallback<>(currentTimeMillis, function0, function02));
                    BackgroundExecutor.record("start_privacy_settings_loading");
                    FeatureRequest featureRequest = new FeatureRequest();
                    featureRequest.source = "schema";
                    feature.load(host, featureRequest);
                }
            }
        }
    }

    @Override
    public final void fetchPrivacySetting(String str, Integer num, Function0<Unit> function0, Function1<? super Throwable, Unit> function1) {
        // A null num does nothing and invokes neither callback. Otherwise the update runs on the
        // IO scheduler, and function0 or function1 is called on the main thread.
        if (num != null) {
            PrivacyInitializer.getInstance();
            int intValue = num;
            PrivacySettingRepository.getInstance();
            PrivacySettingRequests.update(intValue, 0, str).subscribeOn(IoScheduler.INSTANCE).observeOn(MainScheduler.get()).subscribe(new ActionCallback(function0, 2), new ActionCallback(function1, 3));
        }
    }

    @Override
    public final PrivacySettingsRestrictionItem getRestrictionItem(int i, String str) {
        // PrivacyInitializer.getInstance() is called before each store read here, and its result
        // is discarded.
        PrivacyInitializer.getInstance();
        return PrivacySettingsStore.getRestrictionItem(i, str);
    }

    @Override
    public final Integer getUserSettingValue(String str) {
        PrivacyInitializer.getInstance();
        PrivacyUserSettingsV2 userSettings = PrivacySettingsStore.getUserSettings();
        if (userSettings != null) {
            // Returns null when no user settings are stored, so callers must handle a missing
            // value.
            return userSettings.getSettingValue(str);
        }
        return null;
    }

    @Override
    public final BaseFragment createPrivateAccountTipsFragment() {
        return new AccountPrivateAccountTipsFragment();
    }

    @Override
    public final BaseFragment createPaPromptAccountFlowFragment() {
        return new PaPromptAccountFlowFragment();
    }
}
