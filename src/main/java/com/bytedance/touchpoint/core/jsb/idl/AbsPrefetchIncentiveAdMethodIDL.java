/*
 * Declares the bridge method prefetchIncentiveAd as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. Its single required input is a list of strings under params, and its result
 * model declares no keys of its own.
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

public abstract class AbsPrefetchIncentiveAdMethodIDL extends IdlMethod<AbsPrefetchIncentiveAdMethodIDL.PrefetchIncentiveAdParamModel,
        AbsPrefetchIncentiveAdMethodIDL.PrefetchIncentiveAdResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "38683");
    }

    @MethodName(name = "prefetchIncentiveAd")
    public final String name = "prefetchIncentiveAd";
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
    public interface PrefetchIncentiveAdParamModel extends XBaseParamModel {

        /**
         * primitiveClassType gives the element type String, because erasure drops it from
         * List<String> at run time. The key is required, but an empty list still satisfies it as
         * far as this annotation shows.
         */
        @ModelField(isGetter = true, keyPath = "params", primitiveClassType = String.class, required = true)
        List<String> getParams();
    }

    @IdlResultModel
    public interface PrefetchIncentiveAdResultModel extends XBaseResultModel {
    }
}
