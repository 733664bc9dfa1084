/*
 * Abstract bridge method descriptor for hasPreloadIncentiveAd, fixed at PRIVATE access. It takes
 * one required commonParams string and answers with a Boolean result. A concrete subclass must
 * provide the check, because this class is abstract.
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

public abstract class AbsHasPreloadIncentiveAdMethodIDL extends IdlMethod<AbsHasPreloadIncentiveAdMethodIDL.HasPreloadIncentiveAdParamModel, AbsHasPreloadIncentiveAdMethodIDL.HasPreloadIncentiveAdResultModel> {

    @MethodName(name = "hasPreloadIncentiveAd")
    public final String name = "hasPreloadIncentiveAd";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "35141");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface HasPreloadIncentiveAdParamModel extends XBaseParamModel {
        /**
         * commonParams arrives as a single string, so any structure inside it must be parsed by
         * the handler.
         */
        @ModelField(isGetter = true, keyPath = "commonParams", required = true)
        String getCommonParams();
    }

    @IdlResultModel
    public interface HasPreloadIncentiveAdResultModel extends XBaseResultModel {
        /**
         * Unlike the optional results in the sibling descriptors, result is marked required here,
         * on both its getter and its setter.
         */
        @ModelField(isGetter = true, keyPath = "result", required = true)
        Boolean getResult();

        /**
         * Same result key as the getter above, so setting it fills the one required answer field.
         */
        @ModelField(isGetter = false, keyPath = "result", required = true)
        void setResult(Boolean bool);
    }
}
