package com.ss.android.ugc.aweme.bullet.xbridge.router;

import X.BaseIdlBridgeMethod;
import X.IdlDefaultValue;
import X.IdlField;
import X.IdlIntOptions;
import X.IdlMethodName;
import X.IdlParamModel;
import X.IdlResultModel;
import X.SecurityLevel;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Unlike the sibling methods, this one is marked SECURE rather than PRIVATE.
 */
public abstract class AbsXOpenAppMethodIDL extends BaseIdlBridgeMethod<AbsXOpenAppMethodIDL.XOpenAppParamModel, AbsXOpenAppMethodIDL.XOpenAppResultModel> {
    public final SecurityLevel securityLevel = SecurityLevel.SECURE;
    @IdlMethodName(name = "x.openApp")
    public final String name = "x.openApp";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "29957");

    @Override
    public final SecurityLevel getSecurityLevel() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XOpenAppParamModel extends XBaseParamModel {
        /**
         * Action accepts only 0 or 1 and defaults to 0 when absent.
         */
        @IdlIntOptions(option = {0, 1})
        @IdlField(isEnum = true, isGetter = true, keyPath = "action", required = false, defaultValue = @IdlDefaultValue(intValue = 0, type = DefaultType.INT))
        Number getAction();

        /**
         * The wire key comes from keyPath, not from the getter name. Renaming the method leaves
         * the underscore-prefixed key unchanged.
         */
        @IdlField(isGetter = true, keyPath = "_jsb_secure_dataflow_id", required = false)
        String getJsbSecureDataflowId();

        @IdlField(isGetter = true, keyPath = "packageName", required = false)
        String getPackageName();

        /**
         * Schema is the only required parameter. The package name and action may be left out.
         */
        @IdlField(isGetter = true, keyPath = "schema", required = true)
        String getSchema();
    }

    @IdlResultModel
    public interface XOpenAppResultModel extends XBaseResultModel {
        /**
         * The result code is limited to 1, 0, -1 and -2. The getter and setter must list identical
         * options.
         */
        @IdlIntOptions(option = {1, 0, -1, -2})
        @IdlField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @IdlField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        @IdlIntOptions(option = {1, 0, -1, -2})
        @IdlField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number number);

        @IdlField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String str);
    }
}
