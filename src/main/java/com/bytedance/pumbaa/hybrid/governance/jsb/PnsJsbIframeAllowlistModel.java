/*
 * Gson-bound governance config that holds iframe/mainframe pairs in allowList and plain strings in
 * jsbList, and is compared and hashed by value.
 */
package com.bytedance.pumbaa.hybrid.governance.jsb;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class PnsJsbIframeAllowlistModel extends BaseGovernanceModel {
    @SerializedName("allowList")
    public final List<IframeItem> allowList;
    @SerializedName("jsbList")
    public final List<String> jsbList;

    /**
     * Each default instance gets its own fresh ArrayLists, and these stay in place when the JSON
     * has no matching key. A key that is present in the JSON replaces the whole list.
     */
    public PnsJsbIframeAllowlistModel() {
        this(new ArrayList(), new ArrayList());
    }

    public PnsJsbIframeAllowlistModel(List<IframeItem> allowList, List<String> jsbList) {
        super(null, false, false, false, false);
        this.allowList = allowList;
        this.jsbList = jsbList;
    }

    public final Object[] getValues() {
        return new Object[]{this.allowList, this.jsbList};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PnsJsbIframeAllowlistModel)) {
            return false;
        }
        return ArrayUtils.deepEquals(((PnsJsbIframeAllowlistModel) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // Objects.hash takes the array as its varargs, so this is Arrays.hashCode over both lists.
        // Each list is hashed by List.hashCode, which depends on element order.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PnsJsbIframeAllowlistModel:%s,%s", getValues());
    }
}
