package com.bytedance.touchpoint.core.jsb.idl;

import X.BaseMethodIDL;
import X.JsbField;
import X.JsbName;
import X.ParamModel;
import X.ResultModel;
import X.Visibility;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares getIncentiveAdReqId, which takes a task and a completion count and returns a reqId. A
 * subclass supplies the handler.
 */
public abstract class AbsGetIncentiveAdReqIdMethodIDL extends BaseMethodIDL<AbsGetIncentiveAdReqIdMethodIDL.GetIncentiveAdReqIdParamModel, AbsGetIncentiveAdReqIdMethodIDL.GetIncentiveAdReqIdResultModel> {

    @JsbName(name = "getIncentiveAdReqId")
    public final String name = "getIncentiveAdReqId";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "38693");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface GetIncentiveAdReqIdParamModel extends XBaseParamModel {
        /**
         * Only completedTimes and taskId are marked required. Number allows either integer or
         * decimal input.
         */
        @JsbField(isGetter = true, keyPath = "completedTimes", required = true)
        Number getCompletedTimes();

        /**
         * This field is optional and boxed, so the handler must accept null here.
         */
        @JsbField(isGetter = true, keyPath = "engagementType", required = false)
        Number getEngagementType();

        @JsbField(isGetter = true, keyPath = "taskId", required = true)
        String getTaskId();
    }

    @ResultModel
    public interface GetIncentiveAdReqIdResultModel extends XBaseResultModel {
        @JsbField(isGetter = true, keyPath = "reqId", required = false)
        String getReqId();

        /**
         * The getter and setter share the reqId key, so both must change together.
         */
        @JsbField(isGetter = false, keyPath = "reqId", required = false)
        void setReqId(String str);
    }
}
