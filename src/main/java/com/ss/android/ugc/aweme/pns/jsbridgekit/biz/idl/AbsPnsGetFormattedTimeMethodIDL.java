/*
 * Declares the contract of the bridge method "pns.getFormattedTime": the caller passes a format
 * string under the key formate_str and a numeric time_stamp, and the handler, supplied by a
 * subclass, returns a time_string with an is_hour_24_format flag.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import bridge.MethodAccess;
import bridge.IdlMethod;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsPnsGetFormattedTimeMethodIDL extends IdlMethod<AbsPnsGetFormattedTimeMethodIDL.PnsGetFormattedTimeParamModel, AbsPnsGetFormattedTimeMethodIDL.PnsGetFormattedTimeResultModel> {

    /**
     * Must stay equal to the annotation's literal, since getName returns this field.
     */
    @MethodName(name = "pns.getFormattedTime")
    public final String name = "pns.getFormattedTime";
    public final MethodAccess accessType = MethodAccess.PRIVATE;
    public static final Map<String, Object> formattedTimeTicketInfo = Collections.singletonMap("TicketID", "35081");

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
        return this.accessType;
    }

    /**
     * Both parameters are required; formate_str is the exact key spelling callers must send.
     */
    @IdlParamModel
    public interface PnsGetFormattedTimeParamModel extends XBaseParamModel {
        @ModelField(keyPath = "formate_str", isGetter = true, required = true)
        String getFormateStr();

        @ModelField(keyPath = "time_stamp", isGetter = true, required = true)
        Number getTimeStamp();
    }

    @IdlResultModel
    public interface PnsGetFormattedTimeResultModel extends XBaseResultModel {
        /**
         * Getter and setter differ in name shape, isHour24Format and setHour24Format, but share
         * the keyPath is_hour_24_format that binds them.
         */
        @ModelField(keyPath = "is_hour_24_format", isGetter = true, required = true)
        Boolean isHour24Format();

        @ModelField(keyPath = "time_string", isGetter = true, required = true)
        String getTimeString();

        @ModelField(keyPath = "is_hour_24_format", isGetter = false, required = true)
        void setHour24Format(Boolean hour24Format);

        @ModelField(keyPath = "time_string", isGetter = false, required = true)
        void setTimeString(String timeString);
    }
}
