package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import xbridge.AccessLevel;
import xbridge.XBridgeMethod;
import xbridge.XBridgeParam;
import xbridge.XBridgeParamModel;
import xbridge.XBridgeOption;
import xbridge.XBridgeResultModel;
import xbridge.XBridgeMethodIDL;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Declares the contract of the pns.setDigitalWellbeingStatus bridge call. A concrete subclass
 * supplies the handler, and the nested interfaces map JSON keys to typed getters through their
 * keyPath values.
 */
public abstract class AbsPnsSetDigitalWellbeingStatusMethodIDL extends XBridgeMethodIDL<AbsPnsSetDigitalWellbeingStatusMethodIDL.PnsSetDigitalWellbeingStatusParamModel, AbsPnsSetDigitalWellbeingStatusMethodIDL.PnsSetDigitalWellbeingStatusResultModel> {
    /**
     * getAccessLevel returns this field, so changing the access level means changing only this
     * line.
     */
    public final AccessLevel accessLevel = AccessLevel.PRIVATE;
    /**
     * The annotation name and the field value must stay identical, because getName returns the
     * field.
     */
    @XBridgeMethod(name = "pns.setDigitalWellbeingStatus")
    public final String name = "pns.setDigitalWellbeingStatus";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40544");

    @Override
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Every key here is declared optional and uses a boxed Number or Boolean. A caller may send
     * any subset, so a handler must treat each getter as possibly null.
     */
    @XBridgeParamModel
    public interface PnsSetDigitalWellbeingStatusParamModel extends XBaseParamModel {
        @XBridgeParam(keyPath = "max_use_duration_in_minutes", isGetter = true, required = false)
        Number getMaxUseDurationInMinutes();

        @XBridgeParam(keyPath = "next_sleep_reminder_check_timestamp", isGetter = true, required = false)
        Number getNextSleepReminderCheckTimestamp();

        @XBridgeParam(keyPath = "restrict_mode_has_password", isGetter = true, required = false)
        Boolean getRestrictModeHasPassword();

        @XBridgeParam(keyPath = "self_restricted_mode_enable", isGetter = true, required = false)
        Boolean getSelfRestrictedModeEnable();

        /**
         * XBridgeOption lists the allowed values for an enum key, so a new value has to be added
         * here too.
         */
        @XBridgeParam(keyPath = "self_timelock_block_type", isGetter = true, isEnum = true, required = false)
        @XBridgeOption(option = {0, 1})
        Number getSelfTimelockBlockType();

        @XBridgeParam(keyPath = "self_timelock_enable", isGetter = true, required = false)
        Boolean getSelfTimelockEnable();

        @XBridgeParam(keyPath = "self_timelock_repeat_type", isGetter = true, isEnum = true, required = false)
        @XBridgeOption(option = {0, 1, 2})
        Number getSelfTimelockRepeatType();

        @XBridgeParam(keyPath = "self_timelock_type", isGetter = true, isEnum = true, required = false)
        @XBridgeOption(option = {0, 1})
        Number getSelfTimelockType();

        /**
         * Each element follows the week-settings bean below, where all four keys are required.
         */
        @XBridgeParam(keyPath = "self_timelock_week_settings", isGetter = true, required = false, nestedClassType = XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings.class)
        List<XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings> getSelfTimelockWeekSettings();

        @XBridgeParam(keyPath = "self_weekly_update", isGetter = true, required = false)
        Boolean getSelfWeeklyUpdate();

        @XBridgeParam(keyPath = "session_duration_reminder", isGetter = true, required = false)
        Number getSessionDurationReminder();

        @XBridgeParam(keyPath = "session_duration_type", isGetter = true, required = false)
        Number getSessionDurationType();

        @XBridgeParam(keyPath = "sleep_time_settings", isGetter = true, required = false, nestedClassType = XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings.class)
        XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings getSleepTimeSettings();
    }

    @XBridgeResultModel
    public interface PnsSetDigitalWellbeingStatusResultModel extends XBaseResultModel {
        /**
         * The getter and setter share keyPath "code" and the option set 1, 0, -1, -2. Change both
         * together, or the values that are read and written will diverge.
         */
        @XBridgeParam(
                keyPath = "code",
                isGetter = true,
                isEnum = true,
                required = true
        )
        @XBridgeOption(
                option = {1, 0, -1, -2}
        )
        Number getCode();

        @XBridgeParam(
                keyPath = "code",
                isGetter = false,
                isEnum = true,
                required = true
        )
        @XBridgeOption(
                option = {1, 0, -1, -2}
        )
        void setCode(Number value);
    }

    public interface XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings extends XBaseModel {
        /**
         * day takes 1 to 7. This declaration does not exclude two entries with the same day.
         */
        @XBridgeParam(keyPath = "day", isGetter = true, isEnum = true, required = true)
        @XBridgeOption(option = {1, 2, 3, 4, 5, 6, 7})
        Number getDay();

        @XBridgeParam(keyPath = "screen_time_limit", isGetter = true, required = true)
        Number getScreenTimeLimit();

        @XBridgeParam(keyPath = "screen_time_setting_type", isGetter = true, isEnum = true, required = true)
        @XBridgeOption(option = {0, 1})
        Number getScreenTimeSettingType();

        @XBridgeParam(keyPath = "status", isGetter = true, isEnum = true, required = true)
        @XBridgeOption(option = {0, 1})
        Number getStatus();
    }

    public interface XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings extends XBaseModel {
        /**
         * The wire key is skip_sleep_hours, not the method name, because the keyPath decides what
         * is read. It is optional and boxed, so it may be null.
         */
        @XBridgeParam(keyPath = "skip_sleep_hours", isGetter = true, required = false)
        Boolean getSkipForToday();

        /**
         * This is a primitive boolean, unlike the other flags, and it is declared required, so it
         * cannot be null.
         */
        @XBridgeParam(keyPath = "sleep_reminder_enabled", isGetter = true, required = true)
        boolean getSleepReminderEnabled();

        /**
         * The hours and minutes have no option list, so this declaration does not check their
         * ranges.
         */
        @XBridgeParam(keyPath = "sleep_time_end_hour", isGetter = true, required = true)
        Number getSleepTimeEndHour();

        @XBridgeParam(keyPath = "sleep_time_end_minute", isGetter = true, required = true)
        Number getSleepTimeEndMinute();

        @XBridgeParam(keyPath = "sleep_time_start_hour", isGetter = true, required = true)
        Number getSleepTimeStartHour();

        @XBridgeParam(keyPath = "sleep_time_start_minute", isGetter = true, required = true)
        Number getSleepTimeStartMinute();
    }
}
