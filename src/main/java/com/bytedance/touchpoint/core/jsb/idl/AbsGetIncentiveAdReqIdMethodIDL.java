/*
 * Abstract bridge method descriptor for getIncentiveAdReqId, fixed at PRIVATE access. Its
 * parameter model reads a completed-times count, an optional engagement type and a task id. Its
 * result model carries one optional reqId string, which is set through setReqId, the setter that
 * shares the reqId key with its getter.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.IdlMethod;
import bridge.ModelField;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsGetIncentiveAdReqIdMethodIDL extends IdlMethod<AbsGetIncentiveAdReqIdMethodIDL.GetIncentiveAdReqIdParamModel, AbsGetIncentiveAdReqIdMethodIDL.GetIncentiveAdReqIdResultModel> {

    @MethodName(name = "getIncentiveAdReqId")
    public final String name = "getIncentiveAdReqId";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "38693");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface GetIncentiveAdReqIdParamModel extends XBaseParamModel {
        /**
         * completedTimes and taskId are marked required; engagementType below is not.
         */
        @ModelField(isGetter = true, keyPath = "completedTimes", required = true)
        Number getCompletedTimes();

        /**
         * Number is a boxed type, so this optional getter can yield null. A caller of it should
         * not assume any particular numeric subtype such as Integer or Long.
         */
        @ModelField(isGetter = true, keyPath = "engagementType", required = false)
        Number getEngagementType();

        @ModelField(isGetter = true, keyPath = "taskId", required = true)
        String getTaskId();
    }

    @IdlResultModel
    public interface GetIncentiveAdReqIdResultModel extends XBaseResultModel {
        @ModelField(isGetter = true, keyPath = "reqId", required = false)
        String getReqId();

        /**
         * The setter uses the same reqId key path as the getter above, so both address one result
         * field.
         */
        @ModelField(isGetter = false, keyPath = "reqId", required = false)
        void setReqId(String reqId);
    }
}
