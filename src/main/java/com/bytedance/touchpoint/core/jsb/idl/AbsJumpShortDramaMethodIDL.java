/*
 * Abstract bridge method descriptor for jumpShortDrama, fixed at PRIVATE access. It takes two
 * required strings, a collectionId and a jumpPage. Its result model declares no fields beyond its
 * base model. A concrete subclass must supply the behavior, because this class is abstract.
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

public abstract class AbsJumpShortDramaMethodIDL extends IdlMethod<AbsJumpShortDramaMethodIDL.JumpShortDramaParamModel, AbsJumpShortDramaMethodIDL.JumpShortDramaResultModel> {

    @MethodName(name = "jumpShortDrama")
    public final String name = "jumpShortDrama";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "37294");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface JumpShortDramaParamModel extends XBaseParamModel {
        /**
         * Both parameters are required strings keyed in camelCase; jumpPage is read as free text,
         * not as a typed value.
         */
        @ModelField(isGetter = true, keyPath = "collectionId", required = true)
        String getCollectionId();

        @ModelField(isGetter = true, keyPath = "jumpPage", required = true)
        String getJumpPage();
    }

    /**
     * Empty result model, so the method returns nothing beyond what the base result defines.
     */
    @IdlResultModel
    public interface JumpShortDramaResultModel extends XBaseResultModel {
    }
}
