/*
 * Holds the switches and URL allow list for web router offline hits, which Gson reads from the
 * annotated keys; absent keys keep the no-argument constructor's values. fieldValues gathers the
 * five booleans and the list, and equals, hashCode and toString all share it.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

import com.google.gson.annotations.SerializedName;
import kotlin.collections.CollectionsKt;
import X.ArrayUtils;

import java.util.List;
import java.util.Objects;

public final class PnsWebRouterOfflineHitModel {
    @SerializedName("enable")
    public final boolean enable;

    /**
     * This key is camelCase, while the other switch keys use snake_case.
     */
    @SerializedName("commonEnable")
    public final boolean commonEnable;

    @SerializedName("hint_enable")
    public final boolean hintEnable;

    @SerializedName("block_enable")
    public final boolean blockEnable;

    @SerializedName("report_enable")
    public final boolean reportEnable;

    /**
     * The field name differs from its JSON key url_whitelist, so renaming the field leaves the
     * JSON format unchanged.
     */
    @SerializedName("url_whitelist")
    public final List<String> whiteList;

    /**
     * Every switch starts off, but the URL list defaults to three host entries rather than to an
     * empty list.
     */
    public PnsWebRouterOfflineHitModel() {
        this(false, false, false, false, false,
                CollectionsKt.listOf(new String[]{
                        "app1.links.example",
                        "app2.links.example",
                        "app3.links.example"}));
    }

    /**
     * The booleans come in the order enable, common, hint, block, report, which differs from the
     * block, report, hint order of the other setting models, so positional calls must follow this
     * signature.
     */
    public PnsWebRouterOfflineHitModel(
            boolean enable,
            boolean commonEnable,
            boolean hintEnable,
            boolean blockEnable,
            boolean reportEnable,
            List<String> whiteList) {
        this.enable = enable;
        this.commonEnable = commonEnable;
        this.hintEnable = hintEnable;
        this.blockEnable = blockEnable;
        this.reportEnable = reportEnable;
        this.whiteList = whiteList;
    }

    public final Object[] fieldValues() {
        return new Object[]{
                enable, commonEnable, hintEnable, blockEnable, reportEnable, whiteList
        };
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof PnsWebRouterOfflineHitModel)) return false;
        return ArrayUtils.deepEquals(((PnsWebRouterOfflineHitModel) other).fieldValues(), fieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PnsWebRouterOfflineHitModel:%s,%s,%s,%s,%s,%s", fieldValues());
    }
}
