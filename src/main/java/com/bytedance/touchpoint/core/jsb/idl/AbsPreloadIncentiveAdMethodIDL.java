/*
 * Declares the bridge method preloadIncentiveAd as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. It takes one required String under params and declares no result keys of its
 * own.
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

public abstract class AbsPreloadIncentiveAdMethodIDL extends IdlMethod<AbsPreloadIncentiveAdMethodIDL.PreloadIncentiveAdParamModel,
        AbsPreloadIncentiveAdMethodIDL.PreloadIncentiveAdResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "34787");
    }

    @MethodName(name = "preloadIncentiveAd")
    public final String name = "preloadIncentiveAd";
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
    public interface PreloadIncentiveAdParamModel extends XBaseParamModel {

        /**
         * The key name params matches the one in prefetchIncentiveAd, but there it holds a list of
         * strings while here it holds a single String.
         */
        @ModelField(isGetter = true, keyPath = "params", required = true)
        String getParams();
    }

    @IdlResultModel
    public interface PreloadIncentiveAdResultModel extends XBaseResultModel {
    }
}
