/*
 * Declares reads of the stored wellbeing values, mostly plain ints, and two writers:
 * saveScreenTime for the screen-time pair and saveTimeLock for the time-lock group with its day
 * settings; two more calls set single flags.
 */
package com.ss.android.ugc.aweme.compliance.api.services.digitalwellbeing;

import com.ss.android.ugc.aweme.compliance.api.model.ScreenTimeManagementDaySetting;
import com.ss.android.ugc.aweme.compliance.api.model.UserDetailsInfoBean;
import com.ss.android.ugc.aweme.compliance.api.model.UserNightScreenTimeSettings;

import java.util.List;

/**
 * The user's digital wellbeing settings: restricted mode, the self time lock and screen time
 * breaks.
 */
public interface IDigitalWellbeingService {
    boolean isRestrictModeSelf();

    int getTimeLockSelfEnable();

    int getTimeLockSelfInMin();

    int getTimeLockSelfType();

    int getScreenTimeType();

    int getRepeatType();

    int getScreenTimeBreaks();

    boolean isTimelockEligible();

    void markTimelockEligible();

    void setWeeklyUpdate(boolean weeklyUpdate);

    boolean isWeeklyUpdate();

    UserDetailsInfoBean getUserDetailsInfo();

    UserNightScreenTimeSettings getNightScreenTime();

    List<ScreenTimeManagementDaySetting> getDaySettings();

    void saveScreenTime(int screenTimeBreaks, int screenTimeType);

    /**
     * daySettings is a raw List, so the compiler does not check that its elements are the
     * ScreenTimeManagementDaySetting type that getDaySettings returns.
     */
    void saveTimeLock(int timeLockSelfInMin, boolean enabled, int timeLockSelfType, int repeatType, List daySettings);
}
