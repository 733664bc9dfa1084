package com.bytedance.touchpoint.core.jsb.idl;

import X.BaseMethodIDL;
import X.JsbField;
import X.JsbName;
import X.ParamModel;
import X.ResultModel;
import X.Visibility;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

/**
 * Declares incentiveScanCode, which returns the scanned text as scan_result.
 */
public abstract class AbsIncentiveScanCodeMethodIDL extends BaseMethodIDL<AbsIncentiveScanCodeMethodIDL.IncentiveScanCodeParamModel, AbsIncentiveScanCodeMethodIDL.IncentiveScanCodeResultModel> {

    @JsbName(name = "incentiveScanCode")
    public final String name = "incentiveScanCode";
    public final Visibility visibility = Visibility.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "39776");

    @Override
    public final Visibility getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @ParamModel
    public interface IncentiveScanCodeParamModel extends XBaseParamModel {
        /**
         * These keys are snake_case, unlike the camelCase keys of the other methods. Callers must
         * send them exactly as written.
         */
        @JsbField(isGetter = true, keyPath = "enter_from", required = true)
        String getEnterFrom();

        /**
         * The getter returns a primitive boolean, so there is no null case. Both inputs are
         * required.
         */
        @JsbField(isGetter = true, keyPath = "should_close_current_incentive_page", required = true)
        boolean getShouldCloseCurrentIncentivePage();
    }

    @ResultModel
    public interface IncentiveScanCodeResultModel extends XBaseResultModel {
        /**
         * The result is optional. Its getter and setter share the scan_result key.
         */
        @JsbField(isGetter = true, keyPath = "scan_result", required = false)
        String getScanResult();

        @JsbField(isGetter = false, keyPath = "scan_result", required = false)
        void setScanResult(String str);
    }
}
