/*
 * Declares the bridge method syncTaskEventList as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. The input is a set of optional filters: three string lists, a list of
 * numeric touchpoint ids and a forceRefresh flag. The result model declares no keys of its own.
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
import java.util.List;
import java.util.Map;

public abstract class AbsSyncTaskEventListMethodIDL extends IdlMethod<AbsSyncTaskEventListMethodIDL.SyncTaskEventListParamModel,
        AbsSyncTaskEventListMethodIDL.SyncTaskEventListResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "41071");
    }

    @MethodName(name = "syncTaskEventList")
    public final String name = "syncTaskEventList";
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
    public interface SyncTaskEventListParamModel extends XBaseParamModel {

        /**
         * Every key in this model is optional, so a request may carry any subset of them, and a
         * handler must treat each getter as possibly null.
         */
        @ModelField(isGetter = true, keyPath = "eventKeyList", primitiveClassType = String.class, required = false)
        List<String> getEventKeyList();

        @ModelField(isGetter = true, keyPath = "eventList", primitiveClassType = String.class, required = false)
        List<String> getEventList();

        /**
         * Boxed Boolean on an optional key, so an absent value has to be handled before unboxing.
         */
        @ModelField(isGetter = true, keyPath = "forceRefresh", required = false)
        Boolean getForceRefresh();

        @ModelField(isGetter = true, keyPath = "prototypeList", primitiveClassType = String.class, required = false)
        List<String> getPrototypeList();

        /**
         * Unlike the three string lists, the element type here is Number, given by
         * primitiveClassType because erasure removes it from List<Number>.
         */
        @ModelField(isGetter = true, keyPath = "touchpointIds", primitiveClassType = Number.class, required = false)
        List<Number> getTouchpointIds();
    }

    @IdlResultModel
    public interface SyncTaskEventListResultModel extends XBaseResultModel {
    }
}
