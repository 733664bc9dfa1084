/*
 * Abstract bridge method descriptor for incentiveAddVideoToFyp, fixed at PRIVATE access. It takes
 * a required list of string ids and returns an optional map keyed by strings. A concrete subclass
 * must supply the behavior that consumes the ids and fills the map, since the class is abstract.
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
import java.util.List;
import java.util.Map;

public abstract class AbsIncentiveAddVideoToFypMethodIDL extends IdlMethod<AbsIncentiveAddVideoToFypMethodIDL.IncentiveAddVideoToFypParamModel, AbsIncentiveAddVideoToFypMethodIDL.IncentiveAddVideoToFypResultModel> {

    @MethodName(name = "incentiveAddVideoToFyp")
    public final String name = "incentiveAddVideoToFyp";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "40883");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface IncentiveAddVideoToFypParamModel extends XBaseParamModel {
        /**
         * primitiveClassType names the element type String, because Java generics are erased at
         * runtime and List<String> alone does not record it.
         */
        @ModelField(isGetter = true, keyPath = "ids", primitiveClassType = String.class, required = true)
        List<String> getIds();
    }

    @IdlResultModel
    public interface IncentiveAddVideoToFypResultModel extends XBaseResultModel {
        /**
         * Optional result, so a response may omit the map entirely.
         */
        @ModelField(isGetter = true, keyPath = "result", required = false)
        Map<String, Object> getResult();

        /**
         * The wildcard value type lets any map with String keys be passed, whatever its declared
         * value type.
         */
        @ModelField(isGetter = false, keyPath = "result", required = false)
        void setResult(Map<String, ? extends Object> map);
    }
}
