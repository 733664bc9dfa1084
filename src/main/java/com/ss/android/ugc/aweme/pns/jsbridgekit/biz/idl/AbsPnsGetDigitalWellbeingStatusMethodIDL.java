/*
 * Declares the contract of a bridge method registered as "pns.getDigitalWellbeingStatus": an
 * abstract base whose subclass supplies the handler, while this class fixes the name, the private
 * visibility and the shapes of the input and output. The parameter model declares no fields. The
 * result model declares every key the handler fills, several of them holding nested beans or lists
 * of beans declared further down. Each key is declared twice, as a getter and a setter sharing one
 * keyPath, so the annotations on both halves of a pair have to stay identical for reads and writes
 * to reach the same key.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import bridge.MethodAccess;
import bridge.IdlMethod;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Abstract because it only binds the generic parameter and result model types; a concrete subclass
 * carries the handler, and the final getters below keep the name and visibility from being
 * overridden there.
 */
public abstract class AbsPnsGetDigitalWellbeingStatusMethodIDL extends IdlMethod<AbsPnsGetDigitalWellbeingStatusMethodIDL.PnsGetDigitalWellbeingStatusParamModel, AbsPnsGetDigitalWellbeingStatusMethodIDL.PnsGetDigitalWellbeingStatusResultModel> {

    /**
     * The literal here and the one in the annotation must be equal, since getName returns this
     * field while the annotation carries its own copy; changing one without the other leaves the
     * two disagreeing about the method's name.
     */
    @MethodName(name = "pns.getDigitalWellbeingStatus")
    public final String name = "pns.getDigitalWellbeingStatus";
    /**
     * Held as a final instance field initialised inline and returned by getVisibility, so every
     * instance reports PRIVATE.
     */
    public final MethodAccess accessType = MethodAccess.PRIVATE;
    public static final Map<String, Object> digitalWellbeingTicketInfo = Collections.singletonMap("TicketID", "40543");

    /**
     * Final, so a subclass cannot report a name different from the annotated one.
     */
    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * 方法权限
     *
     * @return 方法权限
     */
    @Override
    public final MethodAccess getVisibility() {
        // Reads the final field, so the result is the same PRIVATE value on every call and every
        // instance.
        return this.accessType;
    }

    /**
     * Declares no fields of its own, so the method takes no arguments beyond whatever the base
     * parameter model carries.
     */
    @IdlParamModel
    public interface PnsGetDigitalWellbeingStatusParamModel extends XBaseParamModel {
    }

    /**
     * Each getter/setter pair below maps one JSON key; the boxed Number and Boolean types can hold
     * null, so code reading this model should check a value before unboxing it.
     */
    @IdlResultModel
    public interface PnsGetDigitalWellbeingStatusResultModel extends XBaseResultModel {
        /**
         * Plain numeric key with no option list, unlike the keys marked isEnum that also carry an
         * EnumOptions list.
         */
        @ModelField(keyPath = "family_max_use_duration_in_minutes", isGetter = true, required = true)
        Number getFamilyMaxUseDurationInMinutes();

        /**
         * isEnum together with EnumOptions declares 0 and 1 as the only listed values for this
         * key; a value such as 2 falls outside the declared options.
         */
        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "family_restricted_mode", isEnum = true, isGetter = true, required = true)
        Number getFamilyRestrictedMode();

        /**
         * family_role carries no isEnum flag or option list, so no set of allowed values is
         * declared for it.
         */
        @ModelField(keyPath = "family_role", isGetter = true, required = true)
        Number getFamilyRole();

        /**
         * One of only two result keys marked required = false, the other being
         * sleep_time_settings; nestedClassType names the bean that the nested object maps to.
         */
        @ModelField(keyPath = "family_screen_down_time_settings", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusFamilyScreenDownTimeSettings.class, required = false)
        XBridgeBeanPnsGetDigitalWellbeingStatusFamilyScreenDownTimeSettings getFamilyScreenDownTimeSettings();

        @ModelField(keyPath = "family_session_duration_reminder", isGetter = true, required = true)
        Number getFamilySessionDurationReminder();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "family_session_duration_type", isEnum = true, isGetter = true, required = true)
        Number getFamilySessionDurationType();

        /**
         * A Boolean, unlike the 0/1 Number enums around it, so it maps to true or false rather
         * than to a numeric option.
         */
        @ModelField(keyPath = "family_show_stm_break", isGetter = true, required = true)
        Boolean getFamilyShowStmBreak();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "family_timelock", isEnum = true, isGetter = true, required = true)
        Number getFamilyTimelock();

        /**
         * The two repeat-type keys list three options, 0, 1 and 2, while the other enum keys of
         * this result model list only 0 and 1; the matching setter repeats the same three.
         */
        @EnumOptions(option = { 0, 1, 2 })
        @ModelField(keyPath = "family_timelock_repeat_type", isEnum = true, isGetter = true, required = true)
        Number getFamilyTimelockRepeatType();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "family_timelock_type", isEnum = true, isGetter = true, required = true)
        Number getFamilyTimelockType();

        /**
         * For a list key, nestedClassType names the element bean rather than the list; the family
         * list uses its own element type, distinct from the self list's even though both declare
         * the same four keys.
         */
        @ModelField(keyPath = "family_timelock_week_settings", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusFamilyTimelockWeekSettings.class, required = true)
        List<XBridgeBeanPnsGetDigitalWellbeingStatusFamilyTimelockWeekSettings> getFamilyTimelockWeekSettings();

        @ModelField(keyPath = "max_use_duration_in_minutes", isGetter = true, required = true)
        Number getMaxUseDurationInMinutes();

        @ModelField(keyPath = "restrict_mode_has_password", isGetter = true, required = true)
        Boolean getRestrictModeHasPassword();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "self_restricted_mode", isEnum = true, isGetter = true, required = true)
        Number getSelfRestrictedMode();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "self_timelock", isEnum = true, isGetter = true, required = true)
        Number getSelfTimelock();

        /**
         * A block type is declared only for the self timelock; the family side has no matching
         * key.
         */
        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "self_timelock_block_type", isEnum = true, isGetter = true, required = true)
        Number getSelfTimelockBlockType();

        @EnumOptions(option = { 0, 1, 2 })
        @ModelField(keyPath = "self_timelock_repeat_type", isEnum = true, isGetter = true, required = true)
        Number getSelfTimelockRepeatType();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "self_timelock_type", isEnum = true, isGetter = true, required = true)
        Number getSelfTimelockType();

        /**
         * The element type differs from the family list's, so a list of family week settings
         * cannot be passed to setSelfTimelockWeekSettings without building beans of this type.
         */
        @ModelField(keyPath = "self_timelock_week_settings", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusSelfTimelockWeekSettings.class, required = true)
        List<XBridgeBeanPnsGetDigitalWellbeingStatusSelfTimelockWeekSettings> getSelfTimelockWeekSettings();

        /**
         * self_weekly_update has no family_ counterpart in this model.
         */
        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "self_weekly_update", isEnum = true, isGetter = true, required = true)
        Number getSelfWeeklyUpdate();

        @ModelField(keyPath = "session_duration_reminder", isGetter = true, required = true)
        Number getSessionDurationReminder();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "session_duration_type", isEnum = true, isGetter = true, required = true)
        Number getSessionDurationType();

        /**
         * Optional like family_screen_down_time_settings, so a handler may omit it, while every
         * key inside the nested bean is itself marked required.
         */
        @ModelField(keyPath = "sleep_time_settings", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusSleepTimeSettings.class, required = false)
        XBridgeBeanPnsGetDigitalWellbeingStatusSleepTimeSettings getSleepTimeSettings();

        /**
         * Required nested object whose bean holds a single Boolean key, is_minor.
         */
        @ModelField(keyPath = "user_details", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusUserDetails.class, required = true)
        XBridgeBeanPnsGetDigitalWellbeingStatusUserDetails getUserDetails();

        /**
         * Setters repeat the getter's keyPath with isGetter = false; the keyPath, not the method
         * name, decides which key is written, so it must match the getter's for a value to
         * round-trip.
         */
        @ModelField(keyPath = "family_max_use_duration_in_minutes", isGetter = false, required = true)
        void setFamilyMaxUseDurationInMinutes(Number familyMaxUseDurationInMinutes);

        /**
         * Annotation order does not matter in Java; what must match the getter is the isEnum flag
         * and the option list.
         */
        @ModelField(keyPath = "family_restricted_mode", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setFamilyRestrictedMode(Number familyRestrictedMode);

        @ModelField(keyPath = "family_role", isGetter = false, required = true)
        void setFamilyRole(Number familyRole);

        @ModelField(keyPath = "family_screen_down_time_settings", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusFamilyScreenDownTimeSettings.class, required = false)
        void setFamilyScreenDownTimeSettings(XBridgeBeanPnsGetDigitalWellbeingStatusFamilyScreenDownTimeSettings familyScreenDownTimeSettings);

        @ModelField(keyPath = "family_session_duration_reminder", isGetter = false, required = true)
        void setFamilySessionDurationReminder(Number familySessionDurationReminder);

        @ModelField(keyPath = "family_session_duration_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setFamilySessionDurationType(Number familySessionDurationType);

        @ModelField(keyPath = "family_show_stm_break", isGetter = false, required = true)
        void setFamilyShowStmBreak(Boolean familyShowStmBreak);

        @ModelField(keyPath = "family_timelock", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setFamilyTimelock(Number familyTimelock);

        @ModelField(keyPath = "family_timelock_repeat_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1, 2 })
        void setFamilyTimelockRepeatType(Number familyTimelockRepeatType);

        @ModelField(keyPath = "family_timelock_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setFamilyTimelockType(Number familyTimelockType);

        /**
         * Takes List<? extends ...> so a caller can pass a list typed with a subtype of the
         * element bean, while the getter returns the exact element type.
         */
        @ModelField(keyPath = "family_timelock_week_settings", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusFamilyTimelockWeekSettings.class, required = true)
        void setFamilyTimelockWeekSettings(List<? extends XBridgeBeanPnsGetDigitalWellbeingStatusFamilyTimelockWeekSettings> familyTimelockWeekSettings);

        @ModelField(keyPath = "max_use_duration_in_minutes", isGetter = false, required = true)
        void setMaxUseDurationInMinutes(Number maxUseDurationInMinutes);

        @ModelField(keyPath = "restrict_mode_has_password", isGetter = false, required = true)
        void setRestrictModeHasPassword(Boolean restrictModeHasPassword);

        @ModelField(keyPath = "self_restricted_mode", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSelfRestrictedMode(Number selfRestrictedMode);

        @ModelField(keyPath = "self_timelock", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSelfTimelock(Number selfTimelock);

        @ModelField(keyPath = "self_timelock_block_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSelfTimelockBlockType(Number selfTimelockBlockType);

        @ModelField(keyPath = "self_timelock_repeat_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1, 2 })
        void setSelfTimelockRepeatType(Number selfTimelockRepeatType);

        @ModelField(keyPath = "self_timelock_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSelfTimelockType(Number selfTimelockType);

        @ModelField(keyPath = "self_timelock_week_settings", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusSelfTimelockWeekSettings.class, required = true)
        void setSelfTimelockWeekSettings(List<? extends XBridgeBeanPnsGetDigitalWellbeingStatusSelfTimelockWeekSettings> selfTimelockWeekSettings);

        @ModelField(keyPath = "self_weekly_update", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSelfWeeklyUpdate(Number selfWeeklyUpdate);

        @ModelField(keyPath = "session_duration_reminder", isGetter = false, required = true)
        void setSessionDurationReminder(Number sessionDurationReminder);

        @ModelField(keyPath = "session_duration_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setSessionDurationType(Number sessionDurationType);

        /**
         * Accepts the same optional nested bean the getter returns; required = false allows
         * leaving it unset.
         */
        @ModelField(keyPath = "sleep_time_settings", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusSleepTimeSettings.class, required = false)
        void setSleepTimeSettings(XBridgeBeanPnsGetDigitalWellbeingStatusSleepTimeSettings sleepTimeSettings);

        @ModelField(keyPath = "user_details", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusUserDetails.class, required = true)
        void setUserDetails(XBridgeBeanPnsGetDigitalWellbeingStatusUserDetails userDetails);
    }

    /**
     * Per-day entry of family_screen_down_time_settings: a day key, a start and an end time each
     * split into hour and minute, and a 0/1 status for that day.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusScreenDownTimeDaySetting extends XBaseModel {

        /**
         * Lists the options 1 through 7; 0 is not among them, unlike the status keys of this bean,
         * which start at 0.
         */
        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        @ModelField(keyPath = "day", isEnum = true, isGetter = true, required = true)
        Number getDay();

        /**
         * Hours and minutes are separate keys with no option list, so no range is declared for
         * them here.
         */
        @ModelField(keyPath = "end_hour", isGetter = true, required = true)
        Number getEndHour();

        @ModelField(keyPath = "end_min", isGetter = true, required = true)
        Number getEndMin();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "screen_down_time_status_day", isEnum = true, isGetter = true, required = true)
        Number getScreenDownTimeStatusDay();

        @ModelField(keyPath = "start_hour", isGetter = true, required = true)
        Number getStartHour();

        @ModelField(keyPath = "start_min", isGetter = true, required = true)
        Number getStartMin();

        @ModelField(keyPath = "day", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        void setDay(Number day);

        @ModelField(keyPath = "end_hour", isGetter = false, required = true)
        void setEndHour(Number endHour);

        @ModelField(keyPath = "end_min", isGetter = false, required = true)
        void setEndMin(Number endMin);

        @ModelField(keyPath = "screen_down_time_status_day", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setScreenDownTimeStatusDay(Number screenDownTimeStatusDay);

        @ModelField(keyPath = "start_hour", isGetter = false, required = true)
        void setStartHour(Number startHour);

        @ModelField(keyPath = "start_min", isGetter = false, required = true)
        void setStartMin(Number startMin);
    }

    /**
     * Element of family_timelock_week_settings; each entry pairs a day option from 1 to 7 with a
     * numeric screen_time_limit, a 0/1 setting type and a 0/1 status.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusFamilyTimelockWeekSettings extends XBaseModel {

        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        @ModelField(keyPath = "day", isEnum = true, isGetter = true, required = true)
        Number getDay();

        /**
         * No option list or range is declared for this number.
         */
        @ModelField(keyPath = "screen_time_limit", isGetter = true, required = true)
        Number getScreenTimeLimit();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "screen_time_setting_type", isEnum = true, isGetter = true, required = true)
        Number getScreenTimeSettingType();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "status", isEnum = true, isGetter = true, required = true)
        Number getStatus();

        @ModelField(keyPath = "day", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        void setDay(Number day);

        @ModelField(keyPath = "screen_time_limit", isGetter = false, required = true)
        void setScreenTimeLimit(Number screenTimeLimit);

        @ModelField(keyPath = "screen_time_setting_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setScreenTimeSettingType(Number screenTimeSettingType);

        @ModelField(keyPath = "status", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setStatus(Number status);
    }

    /**
     * Same four keys and options as the family week bean, but a separate type, so code handling
     * both needs either two paths or a conversion between them.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusSelfTimelockWeekSettings extends XBaseModel {

        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        @ModelField(keyPath = "day", isEnum = true, isGetter = true, required = true)
        Number getDay();

        @ModelField(keyPath = "screen_time_limit", isGetter = true, required = true)
        Number getScreenTimeLimit();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "screen_time_setting_type", isEnum = true, isGetter = true, required = true)
        Number getScreenTimeSettingType();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "status", isEnum = true, isGetter = true, required = true)
        Number getStatus();

        @ModelField(keyPath = "day", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 1, 2, 3, 4, 5, 6, 7 })
        void setDay(Number day);

        @ModelField(keyPath = "screen_time_limit", isGetter = false, required = true)
        void setScreenTimeLimit(Number screenTimeLimit);

        @ModelField(keyPath = "screen_time_setting_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setScreenTimeSettingType(Number screenTimeSettingType);

        @ModelField(keyPath = "status", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setStatus(Number status);
    }

    /**
     * The only nested bean here with a single key.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusUserDetails extends XBaseModel {
        /**
         * Named isMinor rather than getMinor; the keyPath is_minor is what binds it, and the
         * setter setMinor binds to the same key.
         */
        @ModelField(keyPath = "is_minor", isGetter = true, required = true)
        Boolean isMinor();

        @ModelField(keyPath = "is_minor", isGetter = false, required = true)
        void setMinor(Boolean minor);
    }

    /**
     * Sleep window expressed as start and end hour/minute keys plus two Boolean flags; every key
     * in it is required once the optional sleep_time_settings object is present.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusSleepTimeSettings extends XBaseModel {
        @ModelField(keyPath = "skip_for_today", isGetter = true, required = true)
        Boolean getSkipForToday();

        @ModelField(keyPath = "sleep_reminder_enabled", isGetter = true, required = true)
        Boolean getSleepReminderEnabled();

        @ModelField(keyPath = "sleep_time_end_hour", isGetter = true, required = true)
        Number getSleepTimeEndHour();

        @ModelField(keyPath = "sleep_time_end_minute", isGetter = true, required = true)
        Number getSleepTimeEndMinute();

        @ModelField(keyPath = "sleep_time_start_hour", isGetter = true, required = true)
        Number getSleepTimeStartHour();

        @ModelField(keyPath = "sleep_time_start_minute", isGetter = true, required = true)
        Number getSleepTimeStartMinute();

        @ModelField(keyPath = "skip_for_today", isGetter = false, required = true)
        void setSkipForToday(Boolean skipForToday);

        @ModelField(keyPath = "sleep_reminder_enabled", isGetter = false, required = true)
        void setSleepReminderEnabled(Boolean sleepReminderEnabled);

        @ModelField(keyPath = "sleep_time_end_hour", isGetter = false, required = true)
        void setSleepTimeEndHour(Number sleepTimeEndHour);

        @ModelField(keyPath = "sleep_time_end_minute", isGetter = false, required = true)
        void setSleepTimeEndMinute(Number sleepTimeEndMinute);

        @ModelField(keyPath = "sleep_time_start_hour", isGetter = false, required = true)
        void setSleepTimeStartHour(Number sleepTimeStartHour);

        @ModelField(keyPath = "sleep_time_start_minute", isGetter = false, required = true)
        void setSleepTimeStartMinute(Number sleepTimeStartMinute);
    }

    /**
     * Family downtime bean: a list of per-day settings, two 0/1 enum keys and a Boolean flag, all
     * required once the optional parent object is present.
     */
    public interface XBridgeBeanPnsGetDigitalWellbeingStatusFamilyScreenDownTimeSettings extends XBaseModel {
        /**
         * The element type is the per-day bean declared first among the nested beans, named
         * through nestedClassType.
         */
        @ModelField(keyPath = "screen_down_time_day_setting", isGetter = true, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusScreenDownTimeDaySetting.class, required = true)
        List<XBridgeBeanPnsGetDigitalWellbeingStatusScreenDownTimeDaySetting> getScreenDownTimeDaySetting();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "screen_down_time_status", isEnum = true, isGetter = true, required = true)
        Number getScreenDownTimeStatus();

        @EnumOptions(option = { 0, 1 })
        @ModelField(keyPath = "screen_down_time_type", isEnum = true, isGetter = true, required = true)
        Number getScreenDownTimeType();

        /**
         * Boolean flag beside the 0/1 status and type enums of this bean.
         */
        @ModelField(keyPath = "show_stm_down_time", isGetter = true, required = true)
        Boolean getShowStmDownTime();

        /**
         * Wildcard parameter type for the same reason as the week-settings setters; the getter
         * returns the exact element type.
         */
        @ModelField(keyPath = "screen_down_time_day_setting", isGetter = false, nestedClassType = XBridgeBeanPnsGetDigitalWellbeingStatusScreenDownTimeDaySetting.class, required = true)
        void setScreenDownTimeDaySetting(List<? extends XBridgeBeanPnsGetDigitalWellbeingStatusScreenDownTimeDaySetting> screenDownTimeDaySetting);

        @ModelField(keyPath = "screen_down_time_status", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setScreenDownTimeStatus(Number screenDownTimeStatus);

        @ModelField(keyPath = "screen_down_time_type", isEnum = true, isGetter = false, required = true)
        @EnumOptions(option = { 0, 1 })
        void setScreenDownTimeType(Number screenDownTimeType);

        @ModelField(keyPath = "show_stm_down_time", isGetter = false, required = true)
        void setShowStmDownTime(Boolean showStmDownTime);
    }
}
