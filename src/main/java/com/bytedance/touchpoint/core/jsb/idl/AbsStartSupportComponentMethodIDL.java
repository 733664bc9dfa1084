/*
 * Declares the bridge method startSupportComponent as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. The input needs a scene and a numeric showSupportResult, with optional
 * extraParams. The output must carry a data string and two numeric flags under the keys isLogin
 * and isSuccess, each with a getter and a setter.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.MethodAccess;
import bridge.MethodName;
import bridge.ModelField;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.IdlMethod;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsStartSupportComponentMethodIDL extends IdlMethod<AbsStartSupportComponentMethodIDL.StartSupportComponentParamModel,
        AbsStartSupportComponentMethodIDL.StartSupportComponentResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "39019");
    }

    @MethodName(name = "startSupportComponent")
    public final String name = "startSupportComponent";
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
    public interface StartSupportComponentParamModel extends XBaseParamModel {

        @ModelField(isGetter = true, keyPath = "extraParams", required = false)
        String getExtraParams();

        @ModelField(isGetter = true, keyPath = "scene", required = true)
        String getScene();

        /**
         * Typed as Number rather than Boolean, so any numeric value passes this type, and the
         * handler decides how to read it.
         */
        @ModelField(isGetter = true, keyPath = "showSupportResult", required = true)
        Number getShowSupportResult();
    }

    @IdlResultModel
    public interface StartSupportComponentResultModel extends XBaseResultModel {

        @ModelField(isGetter = true, keyPath = "data", required = true)
        String getData();

        /**
         * isGetter = true marks this as a read accessor even though its name lacks the get prefix;
         * the keyPath isLogin is what binds it to the key.
         */
        @ModelField(isGetter = true, keyPath = "isLogin", required = true)
        Number isLogin();

        @ModelField(isGetter = true, keyPath = "isSuccess", required = true)
        Number isSuccess();

        @ModelField(isGetter = false, keyPath = "data", required = true)
        void setData(String data);

        /**
         * The method name setLogin differs from the key, but keyPath isLogin pairs it with
         * isLogin() above; renaming the key means changing both annotations.
         */
        @ModelField(isGetter = false, keyPath = "isLogin", required = true)
        void setLogin(Number number);

        /**
         * The keyPath isSuccess pairs this with isSuccess() above, even though the method is named
         * setSuccess.
         */
        @ModelField(isGetter = false, keyPath = "isSuccess", required = true)
        void setSuccess(Number number);
    }
}
