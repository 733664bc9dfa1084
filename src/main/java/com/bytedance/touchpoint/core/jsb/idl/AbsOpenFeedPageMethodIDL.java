/*
 * Declares the bridge method openFeedPage as an abstract IdlMethod with a fixed name and PRIVATE
 * visibility. Its only input is an optional numeric tab, and its result model adds no keys beyond
 * what XBaseResultModel declares.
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

public abstract class AbsOpenFeedPageMethodIDL extends IdlMethod<AbsOpenFeedPageMethodIDL.OpenFeedPageParamModel,
        AbsOpenFeedPageMethodIDL.OpenFeedPageResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "31650");
    }

    @MethodName(name = "openFeedPage")
    public final String name = "openFeedPage";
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
    public interface OpenFeedPageParamModel extends XBaseParamModel {

        /**
         * Optional and typed as Number, so a caller may send an integer or a fraction. Being
         * boxed, the getter can represent an absent value as null, which a handler must check
         * before unboxing.
         */
        @ModelField(isGetter = true, keyPath = "tab", required = false)
        Number getTab();
    }

    @IdlResultModel
    public interface OpenFeedPageResultModel extends XBaseResultModel {
    }
}
