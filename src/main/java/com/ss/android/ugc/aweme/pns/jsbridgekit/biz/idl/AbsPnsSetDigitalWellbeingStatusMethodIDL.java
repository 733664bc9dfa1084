/*
 * Declares the parameter and result shapes of the bridge method "pns.setDigitalWellbeingStatus"
 * for concrete subclasses to implement. The outer class fixes the method's name and visibility in
 * final fields, and returns them through final getters. The nested interfaces are annotated so
 * that each getter or setter is tied to a key path, an optional set of allowed values, and a
 * required flag. The parameter model refers to two nested bean types: a list of per-day entries
 * and a single sleep-time object.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.EnumOptions;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public abstract class AbsPnsSetDigitalWellbeingStatusMethodIDL extends IdlMethod<AbsPnsSetDigitalWellbeingStatusMethodIDL.PnsSetDigitalWellbeingStatusParamModel, AbsPnsSetDigitalWellbeingStatusMethodIDL.PnsSetDigitalWellbeingStatusResultModel> {
    /**
     * Always PRIVATE; getVisibility returns this field and is final, so subclasses cannot change
     * the method's visibility.
     */
    public final MethodAccess accessLevel = MethodAccess.PRIVATE;
    @MethodName(name = "pns.setDigitalWellbeingStatus")
    public final String name = "pns.setDigitalWellbeingStatus";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40544");

    @Override
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface PnsSetDigitalWellbeingStatusParamModel extends XBaseParamModel {
        @ModelField(keyPath = "max_use_duration_in_minutes", isGetter = true, required = false)
        Number getMaxUseDurationInMinutes();

        @ModelField(keyPath = "next_sleep_reminder_check_timestamp", isGetter = true, required = false)
        Number getNextSleepReminderCheckTimestamp();

        @ModelField(keyPath = "restrict_mode_has_password", isGetter = true, required = false)
        Boolean getRestrictModeHasPassword();

        @ModelField(keyPath = "self_restricted_mode_enable", isGetter = true, required = false)
        Boolean getSelfRestrictedModeEnable();

        /**
         * Limited to the two values 0 and 1 by EnumOptions.
         */
        @ModelField(keyPath = "self_timelock_block_type", isGetter = true, isEnum = true, required = false)
        @EnumOptions(option = {0, 1})
        Number getSelfTimelockBlockType();

        @ModelField(keyPath = "self_timelock_enable", isGetter = true, required = false)
        Boolean getSelfTimelockEnable();

        /**
         * Unlike the other enum fields here, three values are allowed: 0, 1 and 2.
         */
        @ModelField(keyPath = "self_timelock_repeat_type", isGetter = true, isEnum = true, required = false)
        @EnumOptions(option = {0, 1, 2})
        Number getSelfTimelockRepeatType();

        @ModelField(keyPath = "self_timelock_type", isGetter = true, isEnum = true, required = false)
        @EnumOptions(option = {0, 1})
        Number getSelfTimelockType();

        /**
         * A list whose elements take the week-settings bean shape declared below, which
         * nestedClassType names.
         */
        @ModelField(keyPath = "self_timelock_week_settings", isGetter = true, required = false, nestedClassType = XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings.class)
        List<XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings> getSelfTimelockWeekSettings();

        @ModelField(keyPath = "self_weekly_update", isGetter = true, required = false)
        Boolean getSelfWeeklyUpdate();

        @ModelField(keyPath = "session_duration_reminder", isGetter = true, required = false)
        Number getSessionDurationReminder();

        @ModelField(keyPath = "session_duration_type", isGetter = true, required = false)
        Number getSessionDurationType();

        /**
         * A single nested object rather than a list, shaped by the sleep-time bean declared below.
         */
        @ModelField(keyPath = "sleep_time_settings", isGetter = true, required = false, nestedClassType = XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings.class)
        XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings getSleepTimeSettings();
    }

    @IdlResultModel
    public interface PnsSetDigitalWellbeingStatusResultModel extends XBaseResultModel {
        @ModelField(
                keyPath = "code",
                isGetter = true,
                isEnum = true,
                required = true
        )
        @EnumOptions(
                option = {1, 0, -1, -2}
        )
        Number getCode();

        @ModelField(
                keyPath = "code",
                isGetter = false,
                isEnum = true,
                required = true
        )
        @EnumOptions(
                option = {1, 0, -1, -2}
        )
        void setCode(Number value);
    }

    /**
     * Every field of a week-settings entry is required; day accepts 1 through 7, while the other
     * two enum fields accept only 0 or 1.
     */
    public interface XBridgeBeanPnsSetDigitalWellbeingStatusSelfTimelockWeekSettings extends XBaseModel {
        @ModelField(keyPath = "day", isGetter = true, isEnum = true, required = true)
        @EnumOptions(option = {1, 2, 3, 4, 5, 6, 7})
        Number getDay();

        @ModelField(keyPath = "screen_time_limit", isGetter = true, required = true)
        Number getScreenTimeLimit();

        @ModelField(keyPath = "screen_time_setting_type", isGetter = true, isEnum = true, required = true)
        @EnumOptions(option = {0, 1})
        Number getScreenTimeSettingType();

        @ModelField(keyPath = "status", isGetter = true, isEnum = true, required = true)
        @EnumOptions(option = {0, 1})
        Number getStatus();
    }

    public interface XBridgeBeanPnsSetDigitalWellbeingStatusSleepTimeSettings extends XBaseModel {
        /**
         * The getter's name differs from its key: it reads "skip_sleep_hours". This is the only
         * optional field in the sleep-time bean.
         */
        @ModelField(keyPath = "skip_sleep_hours", isGetter = true, required = false)
        Boolean getSkipForToday();

        /**
         * Returns primitive boolean, so, unlike its boxed neighbours, it cannot carry null.
         */
        @ModelField(keyPath = "sleep_reminder_enabled", isGetter = true, required = true)
        boolean getSleepReminderEnabled();

        /**
         * The start and end times are split into separate hour and minute numbers, and no range is
         * enforced by the annotations.
         */
        @ModelField(keyPath = "sleep_time_end_hour", isGetter = true, required = true)
        Number getSleepTimeEndHour();

        @ModelField(keyPath = "sleep_time_end_minute", isGetter = true, required = true)
        Number getSleepTimeEndMinute();

        @ModelField(keyPath = "sleep_time_start_hour", isGetter = true, required = true)
        Number getSleepTimeStartHour();

        @ModelField(keyPath = "sleep_time_start_minute", isGetter = true, required = true)
        Number getSleepTimeStartMinute();
    }
}
