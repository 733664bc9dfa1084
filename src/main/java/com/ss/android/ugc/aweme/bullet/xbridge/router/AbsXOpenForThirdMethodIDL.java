/*
 * Declares the bridge method "x.openForThird" as an abstract IdlMethod with private access, and a
 * subclass does the opening. The request needs a schema and may add an action code, an extras
 * string, a package name and replace settings. Defaults are declared for action and replaceType.
 * The result carries a code from four values and an optional message, which the setters write
 * under the same keys the getters read.
 */
package com.ss.android.ugc.aweme.bullet.xbridge.router;

import bridge.IdlMethod;
import bridge.DefaultValue;
import bridge.ModelField;
import bridge.EnumOptions;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.StringEnumOptions;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.annotation.DefaultType;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsXOpenForThirdMethodIDL extends IdlMethod<AbsXOpenForThirdMethodIDL.XOpenForThirdParamModel, AbsXOpenForThirdMethodIDL.XOpenForThirdResultModel> {
    public final MethodAccess securityLevel = MethodAccess.PRIVATE;
    @MethodName(name = "x.openForThird")
    public final String name = "x.openForThird";
    public static final Map<String, Object> mTicketMap = Collections.singletonMap("TicketID", "37127");

    @Override
    public final MethodAccess getVisibility() {
        return this.securityLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface XOpenForThirdParamModel extends XBaseParamModel {
        /**
         * Allowed values are 0 through 3, and 0 applies when the key is absent.
         */
        @EnumOptions(option = {0, 1, 2, 3})
        @ModelField(isEnum = true, isGetter = true, keyPath = "action", required = false, defaultValue = @DefaultValue(intValue = 0, type = DefaultType.INT))
        Number getAction();

        /**
         * A plain string, not a map, so any structure inside it is for the handler to parse.
         */
        @ModelField(isGetter = true, keyPath = "extras", required = false)
        String getExtras();

        @ModelField(isGetter = true, keyPath = "packageName", required = false)
        String getPackageName();

        /**
         * Boxed Boolean with no declared default, so the model can report it as unset rather than
         * false.
         */
        @ModelField(isGetter = true, keyPath = "replace", required = false)
        Boolean getReplace();

        /**
         * Defaults to "onlyCloseAfterOpenSucceed" when omitted. Any value given must be one of the
         * three listed strings.
         */
        @ModelField(isEnum = true, isGetter = true, keyPath = "replaceType", required = false, defaultValue = @DefaultValue(stringValue = "onlyCloseAfterOpenSucceed", type = DefaultType.STRING))
        @StringEnumOptions(option = {"alwaysCloseAfterOpen", "alwaysCloseBeforeOpen", "onlyCloseAfterOpenSucceed"})
        String getReplaceType();

        @ModelField(isGetter = true, keyPath = "schema", required = true)
        String getSchema();
    }

    @IdlResultModel
    public interface XOpenForThirdResultModel extends XBaseResultModel {
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = true, keyPath = "code", required = true)
        Number getCode();

        @ModelField(isGetter = true, keyPath = "msg", required = false)
        String getMsg();

        /**
         * Must mirror getCode's keyPath and options so that the written value round-trips.
         */
        @EnumOptions(option = {1, 0, -1, -2})
        @ModelField(isEnum = true, isGetter = false, keyPath = "code", required = true)
        void setCode(Number code);

        @ModelField(isGetter = false, keyPath = "msg", required = false)
        void setMsg(String msg);
    }
}
