/*
 * Gson maps each public field to its SerializedName key, both when reading and when writing JSON;
 * absent keys leave the ints at 0 and the flag false.
 */
package com.ss.android.ugc.aweme.compliance.business.protection.digitalwellbeing;

import com.google.gson.annotations.SerializedName;

/**
 * The self time lock and screen time settings, kept as the server sends them and stored as JSON.
 */
public class DigitalWellbeingSetting {
    /**
     * An int flag rather than a boolean, matching the int that getTimeLockSelfEnable returns.
     */
    @SerializedName("time_lock_self_enable")
    public int timeLockSelfEnable;

    @SerializedName("time_lock_self_in_min")
    public int timeLockSelfInMin;

    @SerializedName("time_lock_self_type")
    public int timeLockSelfType;

    @SerializedName("screen_time_type")
    public int screenTimeType;

    @SerializedName("screen_time_breaks")
    public int screenTimeBreaks;

    /** 1 is eligible; 2 marks that the eligibility was used. */
    @SerializedName("timelock_eligible")
    public int timelockEligible;

    @SerializedName("is_weekly_update")
    public boolean isWeeklyUpdate;
}
