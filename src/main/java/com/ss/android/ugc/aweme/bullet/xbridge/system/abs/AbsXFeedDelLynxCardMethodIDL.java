/*
 * Declares the bridge method "x.feedDelLynxCard" as an abstract IdlMethod with private access. Its
 * only parameter is a required cardId string, the result model has no fields, and subclasses
 * implement the call.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.system.abs;

import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXFeedDelLynxCardMethodIDL extends IdlMethod<AbsXFeedDelLynxCardMethodIDL.XFeedDelLynxCardParamModel, AbsXFeedDelLynxCardMethodIDL.XFeedDelLynxCardResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "x.feedDelLynxCard")
    public final String name = "x.feedDelLynxCard";
    public static final Map<String, Object> feedDelLynxCardTicketInfo = Collections.singletonMap("TicketID", "37480");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XFeedDelLynxCardParamModel extends XBaseParamModel {
        /**
         * Uses the same key name, "cardId", as the parameter model of x.feedInsertLynxCard.
         */
        @ModelField(isGetter = true, keyPath = "cardId", required = true)
        String getCardId();
    }

    @IdlResultModel
    public interface XFeedDelLynxCardResultModel extends XBaseResultModel {
    }
}
