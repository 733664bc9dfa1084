/*
 * Declares the bridge method trackOnelinkEvent as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. The input is a required event name, an optional map of parameters and a
 * required terminateFlow flag, and the result model declares no keys of its own.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsTrackOnelinkEventMethodIDL extends IdlMethod<AbsTrackOnelinkEventMethodIDL.TrackOnelinkEventParamModel,
        AbsTrackOnelinkEventMethodIDL.TrackOnelinkEventResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "29637");
    }

    @MethodName(name = "trackOnelinkEvent")
    public final String name = "trackOnelinkEvent";
    public final MethodAccess visibility = MethodAccess.PRIVATE;

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface TrackOnelinkEventParamModel extends XBaseParamModel {

        @ModelField(isGetter = true, keyPath = "event", required = true)
        String getEvent();

        /**
         * Values are typed Object, so a handler must check each value's type before using it.
         */
        @ModelField(isGetter = true, keyPath = "params", required = false)
        Map<String, Object> getParams();

        /**
         * Declared as a primitive boolean rather than Boolean, so this getter has no null state,
         * unlike the Boolean getters in the other models.
         */
        @ModelField(isGetter = true, keyPath = "terminateFlow", required = true)
        boolean getTerminateFlow();
    }

    @IdlResultModel
    public interface TrackOnelinkEventResultModel extends XBaseResultModel {
    }
}
