/*
 * Exposes digital-wellbeing state from static holders: restricted mode, screen-time breaks and
 * type, and the self time lock. Most values come from the mutable DigitalWellbeingStore.setting
 * and the repeat type from DigitalWellbeingStore.cachedBean. User details, night screen time and
 * day settings come from DigitalWellbeingCache. Getters return 0 or false when their holder is
 * null, and field writes are skipped in that case. saveScreenTime and saveTimeLock change the
 * shared setting and persist it; saveTimeLock also rebuilds the cached bean and starts or cancels
 * the screen-time scheduler.
 */
package com.ss.android.ugc.aweme.compliance.business.serviceimpl;

import X.ScreenTimeScheduler;
import X.DigitalWellbeingStore;
import X.DigitalWellbeingCache;
import X.JsonUtils;
import X.ProtectionSettingsStore;

import com.ss.android.ugc.aweme.compliance.api.model.DigitalWellbeingBean;
import com.ss.android.ugc.aweme.compliance.api.model.DoNotDisturbSettings;
import com.ss.android.ugc.aweme.compliance.api.model.ScreenTimeManagementDaySetting;
import com.ss.android.ugc.aweme.compliance.api.model.UserDetailsInfoBean;
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;
import com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing.IDigitalWellbeingService;
import com.ss.android.ugc.aweme.compliance.business.protection.ProtectionSettings;
import com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing.DigitalWellbeingSetting;

import java.util.List;

public final class DigitalWellbeingServiceImpl implements IDigitalWellbeingService {
    @Override
    public final boolean isRestrictModeSelf() {
        // Restricted mode comes from the protection settings store, not from the wellbeing
        // setting. When no settings are stored it reads as false.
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

    @Override
    public final int getRepeatType() {
        Integer repeatType;
        DigitalWellbeingBean bean = DigitalWellbeingStore.cachedBean;
        // The value comes from the cached bean, which saveTimeLock rebuilds, so a new repeat type
        // shows here right after saving. A missing bean or a null repeat type gives 0.
        if (!(bean == null || (repeatType = bean.screenTimeManagementRepeatType) == null)) {
            return repeatType.intValue();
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

    @Override
    public final boolean isTimelockEligible() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        // Only the exact value 1 counts. Both 0 and the 2 written by markTimelockEligible return
        // false.
        if (setting == null || setting.timelockEligible != 1) {
            return false;
        }
        return true;
    }

    @Override
    public final void markTimelockEligible() {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            // After this call isTimelockEligible returns false. Only the shared setting object
            // changes; this method does not call saveSetting.
            setting.timelockEligible = 2;
        }
    }

    @Override
    public final void setWeeklyUpdate(boolean weeklyUpdate) {
        DigitalWellbeingSetting setting = DigitalWellbeingStore.setting;
        if (setting != null) {
            // As with markTimelockEligible, the shared setting changes but saveSetting is not
            // called here.
            setting.isWeeklyUpdate = weeklyUpdate;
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

    @Override
    public final UserDetailsInfoBean getUserDetailsInfo() {
        // lazily load the cached user details from storage
        if (DigitalWellbeingCache.userDetailsInfo == null) {
            // Storage is read only while the cached value is null. A failed parse leaves it null,
            // so the next call reads and parses again. A missing key reads as an empty string.
            String json = DigitalWellbeingCache.keva.getString(DigitalWellbeingCache.buildKey("user_detail_info"), "");
            try {
                DigitalWellbeingCache.userDetailsInfo = JsonUtils.fromJson(UserDetailsInfoBean.class, json);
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

    @Override
    public final void saveScreenTime(int screenTimeBreaks, int screenTimeType) {
        DigitalWellbeingSetting breaksSetting = DigitalWellbeingStore.setting;
        if (breaksSetting != null) {
            breaksSetting.screenTimeBreaks = screenTimeBreaks;
        }
        DigitalWellbeingSetting typeSetting = DigitalWellbeingStore.setting;
        if (typeSetting != null) {
            typeSetting.screenTimeType = screenTimeType;
        }
        // Persists the shared setting after both fields are set.
        DigitalWellbeingStore.saveSetting(DigitalWellbeingStore.setting);
    }

    @Override
    public final void saveTimeLock(int timeLockSelfInMin, boolean enabled, int timeLockSelfType, int repeatType, List daySettings) {
        // The enabled flag is captured before it is overwritten below, so the check at the end
        // compares the old value with the new one. With no setting it stays null.
        DigitalWellbeingSetting previousSetting = DigitalWellbeingStore.setting;
        Integer previousEnable = null;
        if (previousSetting != null) {
            previousEnable = Integer.valueOf(previousSetting.timeLockSelfEnable);
        }
        DigitalWellbeingSetting minutesSetting = DigitalWellbeingStore.setting;
        if (minutesSetting != null) {
            minutesSetting.timeLockSelfInMin = timeLockSelfInMin;
        }
        DigitalWellbeingSetting enableSetting = DigitalWellbeingStore.setting;
        if (enableSetting != null) {
            enableSetting.timeLockSelfEnable = enabled ? 1 : 0;
        }
        DigitalWellbeingSetting typeSetting = DigitalWellbeingStore.setting;
        if (typeSetting != null) {
            typeSetting.timeLockSelfType = timeLockSelfType;
        }
        // The setting is persisted first; the repeat type and the day settings are then written to
        // cache storage separately.
        DigitalWellbeingStore.saveSetting(DigitalWellbeingStore.setting);
        DigitalWellbeingCache.keva.storeInt(DigitalWellbeingCache.buildKey("screen_time_management_repeat_type"), repeatType);
        DigitalWellbeingCache.saveDaySettings(daySettings);
        UserNightScreenTimeSettings nightScreenTime = DigitalWellbeingCache.getNightScreenTime();
        DoNotDisturbSettings doNotDisturbSettings = DigitalWellbeingCache.getDoNotDisturbSettings();
        DoNotDisturbSettings disturbSettings = DigitalWellbeingCache.getDisturbSettings();
        Integer boxedRepeatType = Integer.valueOf(repeatType);
        Integer zero = 0;
        // Rebuilds the cached bean from the new repeat type and day settings, the cached night and
        // do-not-disturb settings, and zeroed counters. This lets getRepeatType see the saved
        // value at once.
        DigitalWellbeingStore.cachedBean = new DigitalWellbeingBean(zero, zero, zero, zero, zero, zero, zero, zero, Boolean.FALSE, nightScreenTime, disturbSettings, doNotDisturbSettings, boxedRepeatType, daySettings, Boolean.FALSE, 300);
        // only reschedule when the enabled state actually changed
        if (previousEnable == null || previousEnable.intValue() != (enabled ? 1 : 0)) {
            if (enabled) {
                ScreenTimeScheduler.getInstance().schedule();
            } else {
                ScreenTimeScheduler.getInstance().cancel();
            }
        }
    }
}
