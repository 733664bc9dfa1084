/*
 * Abstract bridge method descriptor for getIncentiveDebugInfo, fixed at PRIVATE access. It takes a
 * single required scene string and returns one optional result string. The result is written
 * through setResult and read through getResult, both keyed on result. A concrete subclass must
 * supply the behavior, since the class is abstract.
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

public abstract class AbsGetIncentiveDebugInfoMethodIDL extends IdlMethod<AbsGetIncentiveDebugInfoMethodIDL.GetIncentiveDebugInfoParamModel, AbsGetIncentiveDebugInfoMethodIDL.GetIncentiveDebugInfoResultModel> {

    @MethodName(name = "getIncentiveDebugInfo")
    public final String name = "getIncentiveDebugInfo";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "39821");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface GetIncentiveDebugInfoParamModel extends XBaseParamModel {
        /**
         * The only parameter, and it is required; the key path is the plain name scene.
         */
        @ModelField(isGetter = true, keyPath = "scene", required = true)
        String getScene();
    }

    @IdlResultModel
    public interface GetIncentiveDebugInfoResultModel extends XBaseResultModel {
        /**
         * Optional, unlike the scene parameter, so a response may leave it unset.
         */
        @ModelField(isGetter = true, keyPath = "result", required = false)
        String getResult();

        /**
         * Shares the result key path with getResult, so the two address one field.
         */
        @ModelField(isGetter = false, keyPath = "result", required = false)
        void setResult(String result);
    }
}
