/*
 * Declares the bridge method syncTaskEventStatus as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. It takes a required eventKey and status plus an optional taskKey, and it
 * declares no result keys of its own.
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

public abstract class AbsSyncTaskEventStatusMethodIDL extends IdlMethod<AbsSyncTaskEventStatusMethodIDL.SyncTaskEventStatusParamModel,
        AbsSyncTaskEventStatusMethodIDL.SyncTaskEventStatusResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "36172");
    }

    @MethodName(name = "syncTaskEventStatus")
    public final String name = "syncTaskEventStatus";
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
    public interface SyncTaskEventStatusParamModel extends XBaseParamModel {

        @ModelField(isGetter = true, keyPath = "eventKey", required = true)
        String getEventKey();

        /**
         * The status is a free String with no EnumOptions attached, so this declaration does not
         * limit its values.
         */
        @ModelField(isGetter = true, keyPath = "status", required = true)
        String getStatus();

        /**
         * The only optional key here, so a handler must allow for it being absent while eventKey
         * and status are marked required.
         */
        @ModelField(isGetter = true, keyPath = "taskKey", required = false)
        String getTaskKey();
    }

    @IdlResultModel
    public interface SyncTaskEventStatusResultModel extends XBaseResultModel {
    }
}
