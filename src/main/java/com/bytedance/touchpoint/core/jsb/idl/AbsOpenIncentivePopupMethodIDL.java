/*
 * Declares the bridge method openIncentivePopup as an abstract IdlMethod with a fixed name and
 * PRIVATE visibility. The input names a page, a popup and a schema, all three required, plus
 * optional logging data and an optional flag for showing the popup at once. The output must carry
 * both a success flag and a reason string, each readable and writable on the same key.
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

public abstract class AbsOpenIncentivePopupMethodIDL extends IdlMethod<AbsOpenIncentivePopupMethodIDL.OpenIncentivePopupParamModel,
        AbsOpenIncentivePopupMethodIDL.OpenIncentivePopupResultModel> {

    public static final Map<String, Object> ticketInfo;

    static {
        ticketInfo = Collections.singletonMap("TicketID", "41096");
    }

    @MethodName(name = "openIncentivePopup")
    public final String name = "openIncentivePopup";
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
    public interface OpenIncentivePopupParamModel extends XBaseParamModel {

        /**
         * Unlike the String logExtra of openCommerceAdsPage, this key holds a map, and its values
         * are typed Object, so a handler has to check each value's type itself.
         */
        @ModelField(isGetter = true, keyPath = "logExtra", required = false)
        Map<String, Object> getLogExtra();

        @ModelField(isGetter = true, keyPath = "pageIdentifier", required = true)
        String getPageIdentifier();

        @ModelField(isGetter = true, keyPath = "popupIdentifier", required = true)
        String getPopupIdentifier();

        @ModelField(isGetter = true, keyPath = "schema", required = true)
        String getSchema();

        /**
         * Boxed Boolean on an optional key, so null is possible and must be checked before
         * unboxing.
         */
        @ModelField(isGetter = true, keyPath = "showImmediately", required = false)
        Boolean getShowImmediately();
    }

    @IdlResultModel
    public interface OpenIncentivePopupResultModel extends XBaseResultModel {

        /**
         * Both result keys are required, and each getter has a matching setter below on the same
         * keyPath; keep the two in step when renaming a key.
         */
        @ModelField(isGetter = true, keyPath = "reason", required = true)
        String getReason();

        @ModelField(isGetter = true, keyPath = "success", required = true)
        Boolean getSuccess();

        @ModelField(isGetter = false, keyPath = "reason", required = true)
        void setReason(String reason);

        @ModelField(isGetter = false, keyPath = "success", required = true)
        void setSuccess(Boolean success);
    }
}
