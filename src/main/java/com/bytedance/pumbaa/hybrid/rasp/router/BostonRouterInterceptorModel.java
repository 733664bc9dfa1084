package com.bytedance.pumbaa.hybrid.rasp.router;

import X.ModelHelper;
import X.ModelKey;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class BostonRouterInterceptorModel {
    @ModelKey("enable")
    public final boolean enable;
    @ModelKey("risk_filters")
    public final List<BostonRouterFilterRuleModel> riskFilters;
    @ModelKey("risky_schema")
    public final List<String> riskySchemas;
    @ModelKey("report_enable")
    public final boolean reportEnable;
    @ModelKey("hint_enable")
    public final boolean hintEnable;

    /**
     * This order drives equals, hashCode and toString. Keep the five placeholders in the format
     * string in step with it.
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
        return ModelHelper.equalValues(((BostonRouterInterceptorModel) obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        return ModelHelper.formatValues("BostonRouterInterceptorModel:%s,%s,%s,%s,%s", getFieldValues());
    }

    public BostonRouterInterceptorModel(boolean enable, boolean reportEnable, boolean hintEnable, List<String> riskySchemas, List<BostonRouterFilterRuleModel> riskFilters) {
        this.enable = enable;
        this.reportEnable = reportEnable;
        this.hintEnable = hintEnable;
        this.riskySchemas = riskySchemas;
        this.riskFilters = riskFilters;
    }

    /**
     * Defaults are all switches off and empty lists, never null lists.
     */
    public BostonRouterInterceptorModel() {
        this(false, false, false, new ArrayList(), new ArrayList());
    }
}
