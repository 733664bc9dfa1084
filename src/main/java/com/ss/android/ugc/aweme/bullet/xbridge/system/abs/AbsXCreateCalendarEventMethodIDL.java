package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import X.MethodName;
import X.ParamField;
import X.ParamModelAnnotation;
import X.ResultModelAnnotation;
import X.EnumOption;
import X.Visibility;
import X.AbsXBridgeMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXCreateCalendarEventMethodIDL extends AbsXBridgeMethod<AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventParamModel, AbsXCreateCalendarEventMethodIDL.XCreateCalendarEventResultModel> {
    public final Visibility visibility = Visibility.PRIVATE;
    @MethodName(name = "x.createCalendarEvent")
    public final String name = "x.createCalendarEvent";
    public static final Map<String, Object> createCalendarEventTicketInfo = Collections.singletonMap("TicketID", "36205");

    @Override // X.AbsXBridgeMethod
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @ParamModelAnnotation
    public interface XCreateCalendarEventParamModel extends XBaseParamModel {
        @ParamField(isGetter = true, keyPath = "alarmOffset", required = false)
        Number getAlarmOffset();

        @ParamField(isGetter = true, keyPath = "allDay", required = false)
        Boolean getAllDay();

        @ParamField(isGetter = true, keyPath = "calendarName", required = false)
        String getCalendarName();

        /**
         * endDate, startDate, identifier and all three repeat fields are required, so even a
         * single event has to send repeatCount, repeatFrequency and repeatInterval.
         */
        @ParamField(isGetter = true, keyPath = "endDate", required = true)
        Number getEndDate();

        @ParamField(isGetter = true, keyPath = "identifier", required = true)
        String getIdentifier();

        @ParamField(isGetter = true, keyPath = "location", required = false)
        String getLocation();

        @ParamField(isGetter = true, keyPath = "notes", required = false)
        String getNotes();

        @ParamField(isGetter = true, keyPath = "repeatCount", required = true)
        Number getRepeatCount();

        /**
         * Upper-case and lower-case spellings are both allowed, so a handler matching a single
         * spelling misses half the accepted values.
         */
        @ParamField(isEnum = true, isGetter = true, keyPath = "repeatFrequency", required = true)
        @EnumOption(option = {"DAILY", "MONTHLY", "WEEKLY", "YEARLY", "daily", "monthly", "weekly", "yearly"})
        String getRepeatFrequency();

        @ParamField(isGetter = true, keyPath = "repeatInterval", required = true)
        Number getRepeatInterval();

        @ParamField(isGetter = true, keyPath = "startDate", required = true)
        Number getStartDate();

        @ParamField(isGetter = true, keyPath = "title", required = false)
        String getTitle();

        @ParamField(isGetter = true, keyPath = "url", required = false)
        String getUrl();
    }

    @ResultModelAnnotation
    public interface XCreateCalendarEventResultModel extends XBaseResultModel {
    }
}
