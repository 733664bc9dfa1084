/*
 * Declares the bridge method "hideFeedHybridView" as an abstract IdlMethod with private access. It
 * takes one required string, position, and returns a result model with no fields, and subclasses
 * supply the behavior.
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

public abstract class AbsHideFeedHybridViewMethodIDL extends IdlMethod<AbsHideFeedHybridViewMethodIDL.HideFeedHybridViewParamModel, AbsHideFeedHybridViewMethodIDL.HideFeedHybridViewResultModel> {
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    @MethodName(name = "hideFeedHybridView")
    public final String name = "hideFeedHybridView";
    public static final Map<String, Object> hideFeedTicketInfo = Collections.singletonMap("TicketID", "38875");

    @Override // X.AbsXBridgeMethod
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override // X.AbsXBridgeMethod
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface HideFeedHybridViewParamModel extends XBaseParamModel {
        /**
         * Bound to the incoming key "position" and marked required.
         */
        @ModelField(isGetter = true, keyPath = "position", required = true)
        String getPosition();
    }

    @IdlResultModel
    public interface HideFeedHybridViewResultModel extends XBaseResultModel {
    }
}
