package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.ScreenTimeScheduler;
import X.DigitalWellbeingStore;
import X.DigitalWellbeingCache;
import X.JsonUtils;
import X.ProtectionSettingsStore;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.model.DigitalWellbeingBean;
import com.ss.android.ugc.aweme.compliance.api.model.DoNotDisturbSettings;
import com.ss.android.ugc.aweme.compliance.api.model.ScreenTimeManagementDaySetting;
import com.ss.android.ugc.aweme.compliance.api.model.UserDetailsInfoBean;
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;
import com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService;
import com.ss.android.ugc.aweme.compliance.business.protection.ProtectionSettings;
import com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing.DigitalWellbeingSetting;

import java.util.List;

/**
 * Every getter returns 0 or false while no setting has been loaded into DigitalWellbeingStore.
 */
public final class DigitalWellbeingServiceImpl implements IDigitalWellbeingService {
    @Override
    public final boolean isRestrictModeSelf() {
        ProtectionSettings settings = ProtectionSettingsStore.settings;
        if (settings != null) {
            return settings.isRestrictModeSelf;
        }
        return false;
    }

    @Override
    public final int getTimeLockSelfEnable() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.timeLockSelfEnable;
        }
        return 0;
    }

    @Override
    public final int getTimeLockSelfInMin() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.timeLockSelfInMin;
        }
        return 0;
    }

    @Override
    public final int getTimeLockSelfType() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.timeLockSelfType;
        }
        return 0;
    }

    @Override
    public final int getScreenTimeType() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.screenTimeType;
        }
        return 0;
    }

    /**
     * Unlike the other getters, this reads the cached bean. saveTimeLock replaces that bean, so
     * this returns its latest repeat type.
     */
    @Override
    public final int getRepeatType() {
        Integer num;
        DigitalWellbeingBean bean = DigitalWellbeingStore.cachedBean;
        if (!(bean == null || (num = bean.screenTimeManagementRepeatType) == null)) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final int getScreenTimeBreaks() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.screenTimeBreaks;
        }
        return 0;
    }

    /**
     * Only the value 1 counts as eligible.
     */
    @Override
    public final boolean isTimelockEligible() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting == null || setting.timelockEligible != 1) {
            return false;
        }
        return true;
    }

    /**
     * Stores 2, after which isTimelockEligible returns false. Nothing is persisted here.
     */
    @Override
    public final void markTimelockEligible() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            setting.timelockEligible = 2;
        }
    }

    /**
     * Changes only the in-memory setting and does not call saveSetting.
     */
    @Override
    public final void setWeeklyUpdate(boolean z) {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            setting.isWeeklyUpdate = z;
        }
    }

    @Override
    public final boolean isWeeklyUpdate() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            return setting.isWeeklyUpdate;
        }
        return false;
    }

    /**
     * While the cache stays null, every call reads and parses storage again.
     */
    @Override
    public final UserDetailsInfoBean getUserDetailsInfo() {
        // lazily load the cached user details from storage
        if (DigitalWellbeingCache.userDetailsInfo == null) {
            Keva keva = DigitalWellbeingCache.keva;
            String string = keva.getString(DigitalWellbeingCache.buildKey("user_detail_info"), "");
            try {
                DigitalWellbeingCache.userDetailsInfo = (UserDetailsInfoBean) JsonUtils.fromJson(UserDetailsInfoBean.class, string);
            } catch (Exception e) {
                // unparsable data leaves the cache empty
            }
        }
        return DigitalWellbeingCache.userDetailsInfo;
    }

    @Override
    public final UserNightScreenTimeSettings getNightScreenTime() {
        return DigitalWellbeingCache.getNightScreenTime();
    }

    @Override
    public final List<ScreenTimeManagementDaySetting> getDaySettings() {
        return DigitalWellbeingCache.getDaySettings();
    }

    /**
     * The fields are updated only when a setting is loaded, but saveSetting is called either way
     * with the current store value.
     */
    @Override
    public final void saveScreenTime(int i, int i2) {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            setting.screenTimeBreaks = i;
        }
        DigitalWellbeingSetting setting2 = DigitalWellbeingStore.setting;
        if (setting2 != null) {
            setting2.screenTimeType = i2;
        }
        DigitalWellbeingStore.saveSetting(DigitalWellbeingStore.setting);
    }

    /**
     * The previous enabled state must be read before it is overwritten below. If no setting was
     * loaded, it stays null and scheduling runs as if the state had changed.
     */
    @Override
    public final void saveTimeLock(int i, boolean z, int i2, int i3, List list) {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        Integer num = null;
        if (setting != null) {
            num = Integer.valueOf(setting.timeLockSelfEnable);
        }
        DigitalWellbeingSetting setting2 = DigitalWellbeingStore.setting;
        if (setting2 != null) {
            setting2.timeLockSelfInMin = i;
        }
        DigitalWellbeingSetting setting3 = DigitalWellbeingStore.setting;
        if (setting3 != null) {
            setting3.timeLockSelfEnable = z ? 1 : 0;
        }
        DigitalWellbeingSetting setting4 = DigitalWellbeingStore.setting;
        if (setting4 != null) {
            setting4.timeLockSelfType = i2;
        }
        // Persists the setting, the repeat type and the day settings before the cached bean is
        // rebuilt from them.
        DigitalWellbeingStore.saveSetting(DigitalWellbeingStore.setting);
        DigitalWellbeingCache.keva.storeInt(DigitalWellbeingCache.buildKey("screen_time_management_repeat_type"), i3);
        DigitalWellbeingCache.saveDaySettings(list);
        UserNightScreenTimeSettings nightScreenTime = DigitalWellbeingCache.getNightScreenTime();
        DoNotDisturbSettings doNotDisturbSettings = DigitalWellbeingCache.getDoNotDisturbSettings();
        DoNotDisturbSettings disturbSettings = DigitalWellbeingCache.getDisturbSettings();
        Integer valueOf = Integer.valueOf(i3);
        Integer num2 = 0;
        // The counter fields are reset to 0 and the flags to false. Only the repeat type, day list
        // and the three settings objects carry real values.
        DigitalWellbeingStore.cachedBean = new DigitalWellbeingBean(num2, num2, num2, num2, num2, num2, num2, num2, Boolean.FALSE, nightScreenTime, disturbSettings, doNotDisturbSettings, valueOf, list, Boolean.FALSE, 300);
        // only reschedule when the enabled state actually changed
        if (num == null || num.intValue() != (z ? 1 : 0)) {
            if (z) {
                ScreenTimeScheduler.getInstance().schedule();
            } else {
                ScreenTimeScheduler.getInstance().cancel();
            }
        }
    }
}
