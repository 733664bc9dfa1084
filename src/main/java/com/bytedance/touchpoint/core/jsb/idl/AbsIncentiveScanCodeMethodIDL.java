/*
 * Abstract bridge method descriptor for incentiveScanCode, fixed at PRIVATE access. It takes a
 * required enter_from string and a required flag for closing the current incentive page. It
 * returns an optional scan_result string through a getter and setter that share one key. A
 * concrete subclass must supply the behavior.
 */
package com.bytedance.touchpoint.core.jsb.idl;

import bridge.IdlMethod;
import bridge.ModelField;
import bridge.MethodName;
import bridge.IdlParamModel;
import bridge.IdlResultModel;
import bridge.MethodAccess;

import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseParamModel;
import com.bytedance.sdk.xbridge.registry.core.model.idl.XBaseResultModel;

import java.util.Collections;
import java.util.Map;

public abstract class AbsIncentiveScanCodeMethodIDL extends IdlMethod<AbsIncentiveScanCodeMethodIDL.IncentiveScanCodeParamModel, AbsIncentiveScanCodeMethodIDL.IncentiveScanCodeResultModel> {

    @MethodName(name = "incentiveScanCode")
    public final String name = "incentiveScanCode";
    public final MethodAccess visibility = MethodAccess.PRIVATE;
    public static final Map<String, Object> ticketParams = Collections.singletonMap("TicketID", "39776");

    @Override
    public final MethodAccess getVisibility() {
        return this.visibility;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @IdlParamModel
    public interface IncentiveScanCodeParamModel extends XBaseParamModel {
        /**
         * These key paths are snake_case, unlike the camelCase keys of the sibling descriptors, so
         * incoming data must use these exact names.
         */
        @ModelField(isGetter = true, keyPath = "enter_from", required = true)
        String getEnterFrom();

        /**
         * Declared as a primitive boolean, so unlike the boxed getters elsewhere it can never
         * yield null.
         */
        @ModelField(isGetter = true, keyPath = "should_close_current_incentive_page", required = true)
        boolean getShouldCloseCurrentIncentivePage();
    }

    @IdlResultModel
    public interface IncentiveScanCodeResultModel extends XBaseResultModel {
        @ModelField(isGetter = true, keyPath = "scan_result", required = false)
        String getScanResult();

        /**
         * Uses the same scan_result key as the getter, so both address one field.
         */
        @ModelField(isGetter = false, keyPath = "scan_result", required = false)
        void setScanResult(String scanResult);
    }
}
