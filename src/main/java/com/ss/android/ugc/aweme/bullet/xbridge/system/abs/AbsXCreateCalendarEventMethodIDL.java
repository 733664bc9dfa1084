/*
 * Declares the bridge method "x.createCalendarEvent" as an abstract IdlMethod with private access.
 * Its parameter model describes one calendar event. The required fields are an identifier, start
 * and end dates, and a repeat rule made of count, interval and frequency. The optional fields are
 * title, notes, location, url, calendar name, an all-day flag and an alarm offset, and the result
 * model has no fields.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.StringEnumOptions;
import bridge.MethodAccess;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXCreateCalendarEventMethodIDL extends IdlMethod<AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "x.createCalendarEvent")
    public final String name = "x.createCalendarEvent";
    public static final Map<String, Object> createCalendarEventTicketInfo = Collections.singletonMap("TicketID", "36205");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XCreateCalendarEventParamModel extends XBaseParamModel {
        /**
         * Optional numbers and flags use boxed types, so an absent value can be held as null
         * rather than 0 or false.
         */
        @ModelField(isGetter = true, keyPath = "alarmOffset", required = false)
        Number getAlarmOffset();

        @ModelField(isGetter = true, keyPath = "allDay", required = false)
        Boolean getAllDay();

        @ModelField(isGetter = true, keyPath = "calendarName", required = false)
        String getCalendarName();

        /**
         * Start and end dates are plain Numbers, and this model fixes no unit for them.
         */
        @ModelField(isGetter = true, keyPath = "endDate", required = true)
        Number getEndDate();

        @ModelField(isGetter = true, keyPath = "identifier", required = true)
        String getIdentifier();

        @ModelField(isGetter = true, keyPath = "location", required = false)
        String getLocation();

        @ModelField(isGetter = true, keyPath = "notes", required = false)
        String getNotes();

        @ModelField(isGetter = true, keyPath = "repeatCount", required = true)
        Number getRepeatCount();

        @ModelField(isEnum = true, isGetter = true, keyPath = "repeatFrequency", required = true)
        @StringEnumOptions(option = {"DAILY", "MONTHLY", "WEEKLY", "YEARLY", "daily", "monthly", "weekly", "yearly"})
        String getRepeatFrequency();

        @ModelField(isGetter = true, keyPath = "repeatInterval", required = true)
        Number getRepeatInterval();

        @ModelField(isGetter = true, keyPath = "startDate", required = true)
        Number getStartDate();

        @ModelField(isGetter = true, keyPath = "title", required = false)
        String getTitle();

        @ModelField(isGetter = true, keyPath = "url", required = false)
        String getUrl();
    }

    @IdlResultModel
    public interface XCreateCalendarEventResultModel extends XBaseResultModel {
    }
}
