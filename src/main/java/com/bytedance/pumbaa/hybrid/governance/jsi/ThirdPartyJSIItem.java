/*
 * Gson-bound pair of a jsiMethod string and the allowList of strings that goes with it, used as an
 * element of PnsJsiConfigModel.thirdPartyList. Its equality, hash and text derive from getValues.
 */
package com.bytedance.pumbaa.hybrid.governance.jsi;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ThirdPartyJSIItem {
    @SerializedName("jsiMethod")
    public final String jsiMethod;
    @SerializedName("allowList")
    public final List<String> allowList;

    /**
     * A fresh ArrayList for each default instance keeps instances from sharing one list, and Gson
     * keeps it when the JSON has no allowList key.
     */
    public ThirdPartyJSIItem() {
        this("", new ArrayList());
    }

    public ThirdPartyJSIItem(String jsiMethod, List<String> allowList) {
        this.jsiMethod = jsiMethod;
        this.allowList = allowList;
    }

    public final Object[] getValues() {
        return new Object[]{this.jsiMethod, this.allowList};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThirdPartyJSIItem)) {
            return false;
        }
        return ArrayUtils.deepEquals(((ThirdPartyJSIItem) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ThirdPartyJSIItem:%s,%s", getValues());
    }
}
