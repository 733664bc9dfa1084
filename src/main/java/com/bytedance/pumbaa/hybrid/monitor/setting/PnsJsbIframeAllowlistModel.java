/*
 * Holds the iframe allowlist settings for JS bridge calls in final fields that Gson fills from
 * JSON through the annotated keys. A key missing from the JSON leaves the field with what the
 * no-argument constructor set, which is false for every flag and an empty list for each list.
 * fieldValues gathers every field in one fixed order, and equals, hashCode and toString all work
 * from that array, so each new field must be added there to be compared, hashed and printed.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;
import com.bytedance.pumbaa.hybrid.governance.jsb.IframeItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PnsJsbIframeAllowlistModel {
    @SerializedName("enable")
    public final boolean enable;

    @SerializedName("block_enable")
    public final boolean blockEnable;

    @SerializedName("report_enable")
    public final boolean reportEnable;

    @SerializedName("hint_enable")
    public final boolean hintEnable;

    @SerializedName("allowList")
    public final List<IframeItem> allowList;

    @SerializedName("jsbList")
    public final List<String> jsbList;

    /**
     * All four flags start off and each list is a fresh empty ArrayList, so two default instances
     * share no list.
     */
    public PnsJsbIframeAllowlistModel() {
        this(false, false, false, false,
                new ArrayList<IframeItem>(),
                new ArrayList<String>());
    }

    public PnsJsbIframeAllowlistModel(boolean enable, boolean blockEnable, boolean reportEnable,
                                      boolean hintEnable, List<IframeItem> allowList,
                                      List<String> jsbList) {
        this.enable = enable;
        this.blockEnable = blockEnable;
        this.reportEnable = reportEnable;
        this.hintEnable = hintEnable;
        this.allowList = allowList;
        this.jsbList = jsbList;
    }

    public final Object[] fieldValues() {
        return new Object[]{
                enable, blockEnable, reportEnable, hintEnable, allowList, jsbList
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The instanceof check also rejects null, so only two instances of this class reach the
        // fieldValues comparison.
        if (!(other instanceof PnsJsbIframeAllowlistModel)) return false;
        return ArrayUtils.deepEquals((((PnsJsbIframeAllowlistModel) other).fieldValues()), (fieldValues()));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fieldValues());
    }

    @Override
    public final String toString() {
        // The six %s slots match the six fieldValues entries in order, so adding a field means
        // extending both.
        return ArrayUtils.format("PnsJsbIframeAllowlistModel:%s,%s,%s,%s,%s,%s", fieldValues());
    }
}
