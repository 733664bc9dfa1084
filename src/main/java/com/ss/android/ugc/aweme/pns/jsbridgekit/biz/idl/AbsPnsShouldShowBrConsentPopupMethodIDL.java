/*
 * Declares the contract of the bridge method "pns.shouldShowBrConsentPopup", which takes a
 * required feature key and returns a required should_show flag. The name and visibility are fixed
 * in final fields and exposed through final getters, so concrete subclasses supply only the
 * handling logic.
 */
package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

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

public abstract class AbsPnsShouldShowBrConsentPopupMethodIDL extends IdlMethod<AbsPnsShouldShowBrConsentPopupMethodIDL.PnsShouldShowBrConsentPopupParamModel, AbsPnsShouldShowBrConsentPopupMethodIDL.PnsShouldShowBrConsentPopupResultModel> {
    public final MethodAccess accessLevel = MethodAccess.PRIVATE;
    @MethodName(name = "pns.shouldShowBrConsentPopup")
    public final String name = "pns.shouldShowBrConsentPopup";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40381");

    @Override
    public final MethodAccess getVisibility() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface PnsShouldShowBrConsentPopupParamModel extends XBaseParamModel {
        @ModelField(keyPath = "feature_key", isGetter = true, required = true)
        String getFeatureKey();
    }

    @IdlResultModel
    public interface PnsShouldShowBrConsentPopupResultModel extends XBaseResultModel {
        @ModelField(
                keyPath = "should_show",
                isGetter = true,
                required = true
        )
        Boolean getShouldShow();

        @ModelField(
                keyPath = "should_show",
                isGetter = false,
                required = true
        )
        void setShouldShow(Boolean value);
    }
}
