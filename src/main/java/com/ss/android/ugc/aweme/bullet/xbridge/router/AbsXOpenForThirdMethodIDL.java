package com.ss.android.ugc.aweme.bullet.xbridge.router;

import X.BaseIdlBridgeMethod;
import X.IdlDefaultValue;
import X.IdlField;
import X.IdlIntOptions;
import X.IdlMethodName;
import X.IdlParamModel;
import X.IdlResultModel;
import X.IdlStringOptions;
import X.SecurityLevel;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Bridge contract for "x.openForThird" at PRIVATE level. Compared with x.openApp, action allows
 * four values and the replacement options are added.
 */
public abstract class AbsXOpenForThirdMethodIDL extends BaseIdlBridgeMethod<AbsXOpenForThirdMethodIDL.XOpenForThirdParamModel, AbsXOpenForThirdMethodIDL.XOpenForThirdResultModel> {
    public final SecurityLevel securityLevel = SecurityLevel.PRIVATE;
    @IdlMethodName(name = "x.openForThird")
    public final String name = "x.openForThird";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "37127");

    @Override
    public final SecurityLevel getSecurityLevel() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XOpenForThirdParamModel extends XBaseParamModel {
        /**
         * Action accepts 0 through 3 and defaults to 0 when absent.
         */
        @IdlIntOptions(option = {0, 1, 2, 3})
        @IdlField(isEnum = true, isGetter = true, keyPath = "action", required = false, defaultValue = @IdlDefaultValue(intValue = 0, type = DefaultType.INT))
        Number getAction();

        /**
         * Extras is a single string, not a map, so any structured data must be encoded by the
         * caller.
         */
        @IdlField(isGetter = true, keyPath = "extras", required = false)
        String getExtras();

        @IdlField(isGetter = true, keyPath = "packageName", required = false)
        String getPackageName();

        /**
         * This is a nullable Boolean with no default, so a missing key stays distinguishable from
         * false.
         */
        @IdlField(isGetter = true, keyPath = "replace", required = false)
        Boolean getReplace();

        /**
         * A missing replaceType becomes "onlyCloseAfterOpenSucceed". Any new default must also
         * appear in the option list below.
         */
        @IdlField(isEnum = true, isGetter = true, keyPath = "replaceType", required = false, defaultValue = @IdlDefaultValue(stringValue = "onlyCloseAfterOpenSucceed", type = DefaultType.STRING))
        @IdlStringOptions(option = {"alwaysCloseAfterOpen", "alwaysCloseBeforeOpen", "onlyCloseAfterOpenSucceed"})
        String getReplaceType();

        @IdlField(isGetter = true, keyPath = "schema", required = true)
        String getSchema();
    }

    @IdlResultModel
    public interface XOpenForThirdResultModel extends XBaseResultModel {
        /**
         * The same four result codes are used as in the sibling methods. Keep the getter and
         * setter options identical.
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
