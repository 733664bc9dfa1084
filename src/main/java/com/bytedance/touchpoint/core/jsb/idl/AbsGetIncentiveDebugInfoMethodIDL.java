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
 * Declares getIncentiveDebugInfo, which is keyed by scene and returns a single result string.
 */
public abstract class AbsGetIncentiveDebugInfoMethodIDL extends BaseMethodIDL<AbsGetIncentiveDebugInfoMethodIDL.GetIncentiveDebugInfoParamModel, AbsGetIncentiveDebugInfoMethodIDL.GetIncentiveDebugInfoResultModel> {

    @JsbName(name = "getIncentiveDebugInfo")
    public final String name = "getIncentiveDebugInfo";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "39821");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface GetIncentiveDebugInfoParamModel extends XBaseParamModel {
        /**
         * The only input is scene, and it is required.
         */
        @JsbField(isGetter = true, keyPath = "scene", required = true)
        String getScene();
    }

    @ResultModel
    public interface GetIncentiveDebugInfoResultModel extends XBaseResultModel {
        /**
         * The result is optional and shares its key with setResult below, so rename both together.
         */
        @JsbField(isGetter = true, keyPath = "result", required = false)
        String getResult();

        @JsbField(isGetter = false, keyPath = "result", required = false)
        void setResult(String str);
    }
}
