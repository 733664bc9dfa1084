package com.ss.android.ugc.aweme.pns.jsbridgekit.biz.idl;

import xbridge.AccessLevel;
import xbridge.XBridgeMethod;
import xbridge.XBridgeParam;
import xbridge.XBridgeParamModel;
import xbridge.XBridgeResultModel;
import xbridge.XBridgeMethodIDL;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares the pns.shouldShowBrConsentPopup bridge call. A subclass answers whether the popup
 * should show for the given feature key.
 */
public abstract class AbsPnsShouldShowBrConsentPopupMethodIDL extends XBridgeMethodIDL<AbsPnsShouldShowBrConsentPopupMethodIDL.PnsShouldShowBrConsentPopupParamModel, AbsPnsShouldShowBrConsentPopupMethodIDL.PnsShouldShowBrConsentPopupResultModel> {
    public final AccessLevel accessLevel = AccessLevel.PRIVATE;
    @XBridgeMethod(name = "pns.shouldShowBrConsentPopup")
    public final String name = "pns.shouldShowBrConsentPopup";
    public static final Map<String,Object> ticketInfo = Collections.singletonMap("TicketID", "40381");

    @Override
    public final AccessLevel getAccessLevel() {
        return this.accessLevel;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @XBridgeParamModel
    public interface PnsShouldShowBrConsentPopupParamModel extends XBaseParamModel {
        /**
         * This required string is the only input, so the answer can depend on nothing else passed
         * by the caller.
         */
        @XBridgeParam(keyPath = "feature_key", isGetter = true, required = true)
        String getFeatureKey();
    }

    @XBridgeResultModel
    public interface PnsShouldShowBrConsentPopupResultModel extends XBaseResultModel {
        /**
         * The getter and setter both bind should_show and must keep the same keyPath.
         */
        @XBridgeParam(
                keyPath = "should_show",
                isGetter = true,
                required = true
        )
        Boolean getShouldShow();

        @XBridgeParam(
                keyPath = "should_show",
                isGetter = false,
                required = true
        )
        void setShouldShow(Boolean value);
    }
}
