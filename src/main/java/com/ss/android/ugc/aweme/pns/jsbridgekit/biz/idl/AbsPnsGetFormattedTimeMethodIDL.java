package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import X.AccessType;
import X.BaseMethodIDL;
import X.MethodName;
import X.ModelProperty;
import X.ParamModelDef;
import X.ResultModelDef;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares the contract of "pns.getFormattedTime": it takes formate_str and time_stamp and returns
 * time_string and is_hour_24_format.
 */
public abstract class AbsPnsGetFormattedTimeMethodIDL extends BaseMethodIDL<AbsPnsGetFormattedTimeMethodIDL.PnsGetFormattedTimeParamModel, AbsPnsGetFormattedTimeMethodIDL.PnsGetFormattedTimeResultModel> {

    @MethodName(name = "pns.getFormattedTime")
    public final String name = "pns.getFormattedTime";
    public final AccessType accessType = AccessType.PRIVATE;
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
    public final AccessType getAccessType() {
        return this.accessType;
    }

    @ParamModelDef
    public interface PnsGetFormattedTimeParamModel extends XBaseParamModel {
        /**
         * The keyPath is the key read from the caller's input. Changing its spelling means input
         * sent under the old key is not picked up.
         */
        @ModelProperty(keyPath = "formate_str", isGetter = true, required = true)
        String getFormateStr();

        /**
         * No unit is declared for this value.
         */
        @ModelProperty(keyPath = "time_stamp", isGetter = true, required = true)
        Number getTimeStamp();
    }

    @ResultModelDef
    public interface PnsGetFormattedTimeResultModel extends XBaseResultModel {
        /**
         * The getter isHour24Format and the setter setHour24Format are linked only through the
         * shared keyPath.
         */
        @ModelProperty(keyPath = "is_hour_24_format", isGetter = true, required = true)
        Boolean isHour24Format();

        @ModelProperty(keyPath = "time_string", isGetter = true, required = true)
        String getTimeString();

        @ModelProperty(keyPath = "is_hour_24_format", isGetter = false, required = true)
        void setHour24Format(Boolean hour24Format);

        @ModelProperty(keyPath = "time_string", isGetter = false, required = true)
        void setTimeString(String timeString);
    }
}
