/*
 * An immutable holder: the constructor assigns each of its sixteen arguments to the final field of
 * the same name, and nothing in the class reads or changes them afterwards. The object is
 * therefore built once and passed around whole as a snapshot.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import java.util.List;

/**
 * Snapshot of the digital wellbeing state: the time lock and screen time counters and flags, the
 * night, disturb and do-not-disturb settings, the repeat type and the day settings.
 */
public final class DigitalWellbeingBean {
    /**
     * Every field except dailyLimitInMin has a boxed or object type and may hold null. Only
     * dailyLimitInMin is a primitive, so it always has a number.
     */
    public final Integer timeLockSelfEnable;
    public final Integer timeLockSelfInMin;
    public final Integer timeLockSelfType;
    public final Integer screenTimeType;
    public final Integer screenTimeBreaks;
    public final Integer timelockEligible;
    public final Integer teenModeSelf;
    public final Integer screenTimeSelf;
    public final Boolean isWeeklyUpdate;
    public final UserNightScreenTimeSettings nightScreenTime;
    /**
     * disturbSettings and doNotDisturbSettings share a type and sit next to each other, so the
     * compiler cannot catch the two being swapped.
     */
    public final DoNotDisturbSettings disturbSettings;
    public final DoNotDisturbSettings doNotDisturbSettings;
    public final Integer screenTimeManagementRepeatType;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show through the
     * bean.
     */
    public final List<ScreenTimeManagementDaySetting> daySettings;
    public final Boolean isRestrictModeSelf;
    public final int dailyLimitInMin;

    /**
     * Sixteen positional arguments in field order. Several neighbors share a type, such as the
     * runs of Integer, so argument position is the only thing matching values to fields.
     */
    public DigitalWellbeingBean(Integer timeLockSelfEnable, Integer timeLockSelfInMin, Integer timeLockSelfType, Integer screenTimeType,
            Integer screenTimeBreaks, Integer timelockEligible, Integer teenModeSelf, Integer screenTimeSelf, Boolean isWeeklyUpdate,
            UserNightScreenTimeSettings nightScreenTime, DoNotDisturbSettings disturbSettings, DoNotDisturbSettings doNotDisturbSettings,
            Integer screenTimeManagementRepeatType, List<ScreenTimeManagementDaySetting> daySettings, Boolean isRestrictModeSelf,
            int dailyLimitInMin) {
        this.timeLockSelfEnable = timeLockSelfEnable;
        this.timeLockSelfInMin = timeLockSelfInMin;
        this.timeLockSelfType = timeLockSelfType;
        this.screenTimeType = screenTimeType;
        this.screenTimeBreaks = screenTimeBreaks;
        this.timelockEligible = timelockEligible;
        this.teenModeSelf = teenModeSelf;
        this.screenTimeSelf = screenTimeSelf;
        this.isWeeklyUpdate = isWeeklyUpdate;
        this.nightScreenTime = nightScreenTime;
        this.disturbSettings = disturbSettings;
        this.doNotDisturbSettings = doNotDisturbSettings;
        this.screenTimeManagementRepeatType = screenTimeManagementRepeatType;
        this.daySettings = daySettings;
        this.isRestrictModeSelf = isRestrictModeSelf;
        this.dailyLimitInMin = dailyLimitInMin;
    }
}
