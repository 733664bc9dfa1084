/*
 * Declares the bridge method "MoveAppToBack" as an abstract IdlMethod with private access. Callers
 * pass one required flag, and the result model adds no fields beyond XBaseResultModel.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.live.abs;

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

public abstract class AbsMoveAppToBackMethodIDL extends IdlMethod<AbsMoveAppToBackMethodIDL.MoveAppToBackParamModel, AbsMoveAppToBackMethodIDL.MoveAppToBackResultModel> {
    public final MethodAccess securityLevel = MethodAccess.PRIVATE;
    /**
     * The annotation and the field must carry the same string, which is the value getName returns.
     */
    @MethodName(name = "MoveAppToBack")
    public final String name = "MoveAppToBack";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "38980");

    @Override
    public final MethodAccess getVisibility() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface MoveAppToBackParamModel extends XBaseParamModel {
        /**
         * Required and primitive with no declared default, so every request must state this flag.
         */
        @ModelField(isGetter = true, keyPath = "isCloseCurrentActivity", required = true)
        boolean isCloseCurrentActivity();
    }

    /**
     * Empty, so the response carries only what XBaseResultModel defines.
     */
    @IdlResultModel
    public interface MoveAppToBackResultModel extends XBaseResultModel {
    }
}
