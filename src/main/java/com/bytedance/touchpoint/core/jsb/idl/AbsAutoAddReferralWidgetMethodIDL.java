/*
 * Abstract bridge method descriptor for autoAddReferralWidget. It fixes the method name and a
 * PRIVATE access level, and declares parameter and result models with no fields of their own.
 * Because the class is abstract, a concrete subclass must provide the behavior before the method
 * can be used.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.IdlMethod;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsAutoAddReferralWidgetMethodIDL extends IdlMethod<AbsAutoAddReferralWidgetMethodIDL.AutoAddReferralWidgetParamModel, AbsAutoAddReferralWidgetMethodIDL.AutoAddReferralWidgetResultModel> {

    /**
     * The annotation and the field repeat the same name; getName reads the field, so a rename has
     * to change both.
     */
    @MethodName(name = "autoAddReferralWidget")
    public final String name = "autoAddReferralWidget";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "21693");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    /**
     * Empty models, so the call passes and returns nothing beyond what the base models define.
     */
    @IdlParamModel
    public interface AutoAddReferralWidgetParamModel extends XBaseParamModel {
    }

    @IdlResultModel
    public interface AutoAddReferralWidgetResultModel extends XBaseResultModel {
    }
}
