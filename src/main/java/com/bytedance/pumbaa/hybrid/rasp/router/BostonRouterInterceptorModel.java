/*
 * Holds router interception settings that Gson maps from JSON keys such as risk_filters and
 * risky_schema. Value semantics come from getFieldValues. equals, hashCode and toString all work
 * on that same five-element array, so a field added later takes part only once it is put there.
 */
package com.bytedance.pumbaa.hybrid.rasp.router;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BostonRouterInterceptorModel {
    @SerializedName("enable")
    public final boolean enable;
    @SerializedName("risk_filters")
    public final List<BostonRouterFilterRuleModel> riskFilters;
    @SerializedName("risky_schema")
    public final List<String> riskySchemas;
    @SerializedName("report_enable")
    public final boolean reportEnable;
    @SerializedName("hint_enable")
    public final boolean hintEnable;

    /**
     * Order is enable, reportEnable, hintEnable, riskySchemas, riskFilters, matching the
     * constructor's parameters and the five %s slots in toString.
     */
    public final Object[] getFieldValues() {
        return new Object[]{Boolean.valueOf(this.enable), Boolean.valueOf(this.reportEnable), Boolean.valueOf(this.hintEnable), this.riskySchemas, this.riskFilters};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BostonRouterInterceptorModel)) {
            return false;
        }
        // Compares the two field arrays element by element, so lists count as equal by content.
        return ArrayUtils.deepEquals(((BostonRouterInterceptorModel) obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash covers the five values
        // rather than the array's identity.
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("BostonRouterInterceptorModel:%s,%s,%s,%s,%s", getFieldValues());
    }

    public BostonRouterInterceptorModel(boolean enable, boolean reportEnable, boolean hintEnable, List<String> riskySchemas, List<BostonRouterFilterRuleModel> riskFilters) {
        this.enable = enable;
        this.reportEnable = reportEnable;
        this.hintEnable = hintEnable;
        this.riskySchemas = riskySchemas;
        this.riskFilters = riskFilters;
    }

    /**
     * Defaults are all three flags false and both lists empty and mutable.
     */
    public BostonRouterInterceptorModel() {
        this(false, false, false, new ArrayList(), new ArrayList());
    }
}
