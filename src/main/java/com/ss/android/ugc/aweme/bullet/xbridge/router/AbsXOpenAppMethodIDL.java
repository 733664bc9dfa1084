/*
 * Declares the bridge method "x.openApp" as an abstract IdlMethod whose subclass performs the
 * work. Its access level is SECURE, unlike the PRIVATE level of the other bridge methods here. The
 * request must carry a schema string and may add an action code, a package name and a dataflow id.
 * The result reports a code from a fixed set of four and an optional message.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.router;

import bridge.IdlMethod;
import bridge.DefaultValue;
import bridge.ModelField;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXOpenAppMethodIDL extends IdlMethod<AbsXOpenAppMethodIDL.XOpenAppParamModel, AbsXOpenAppMethodIDL.XOpenAppResultModel> {
    /**
     * getVisibility returns this value, and because that accessor is final, subclasses cannot
     * change it.
     */
    public final MethodAccess securityLevel = MethodAccess.SECURE;
    @MethodName(name = "x.openApp")
    public final String name = "x.openApp";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "29957");

    @Override
    public final MethodAccess getVisibility() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XOpenAppParamModel extends XBaseParamModel {
        /**
         * Only 0 or 1 is allowed. When the key is missing, the declared default of 0 applies.
         */
        @EnumOptions(option = {0, 1})
        @ModelField(isEnum = true, isGetter = true, keyPath = "action", required = false, defaultValue = @DefaultValue(intValue = 0, type = DefaultType.INT))
        Number getAction();

        /**
         * Optional. The leading underscore is part of the payload key and must be kept exactly as
         * written.
         */
        @ModelField(isGetter = true, keyPath = "_jsb_secure_dataflow_id", required = false)
        String getJsbSecureDataflowId();

        @ModelField(isGetter = true, keyPath = "packageName", required = false)
        String getPackageName();

        /**
         * This is the only required request field, so a call without it does not satisfy the
         * model.
         */
        @ModelField(isGetter = true, keyPath = "schema", required = true)
        String getSchema();
    }

    @IdlResultModel
    public interface XOpenAppResultModel extends XBaseResultModel {
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @ModelField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        /**
         * Shares the keyPath and options with getCode, so a value set here is read back there.
         */
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number number);

        @ModelField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String msg);
    }
}
