/*
 * Declares the bridge method tryOpenEDMPermissionGuide as an abstract IdlMethod with a fixed name
 * and PRIVATE visibility. It takes two required strings, extParams and scene. It returns one
 * required enum openResult limited to the options 1 through 4, with a getter and a setter bound to
 * the same key.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.MethodAccess;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsTryOpenEDMPermissionGuideMethodIDL extends IdlMethod<AbsTryOpenEDMPermissionGuideMethodIDL.TryOpenEDMPermissionGuideParamModel,
        AbsTryOpenEDMPermissionGuideMethodIDL.TryOpenEDMPermissionGuideResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "37749");
    }

    @MethodName(name = "tryOpenEDMPermissionGuide")
    public final String name = "tryOpenEDMPermissionGuide";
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
    public interface TryOpenEDMPermissionGuideParamModel extends XBaseParamModel {

        /**
         * Both inputs are required Strings. extParams arrives as a single string rather than a
         * map, so a handler that needs structure must parse it itself.
         */
        @ModelField(isGetter = true, keyPath = "extParams", required = true)
        String getExtParams();

        @ModelField(isGetter = true, keyPath = "scene", required = true)
        String getScene();
    }

    @IdlResultModel
    public interface TryOpenEDMPermissionGuideResultModel extends XBaseResultModel {

        /**
         * The setter below repeats the options {1, 2, 3, 4} on the same openResult key, so the two
         * lists must be kept identical when either changes.
         */
        @EnumOptions(option = { 1, 2, 3, 4 })
        @ModelField(isEnum = true, isGetter = true, keyPath = "openResult", required = true)
        Number getOpenResult();

        @EnumOptions(option = { 1, 2, 3, 4 })
        @ModelField(isEnum = true, isGetter = false, keyPath = "openResult", required = true)
        void setOpenResult(Number number);
    }
}
