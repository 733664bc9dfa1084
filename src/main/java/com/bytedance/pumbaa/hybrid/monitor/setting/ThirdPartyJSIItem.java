/*
 * Pairs one JavaScript interface method name with its own string allow list, as used in
 * PnsJsiConfigModel's thirdPartyList. Gson fills it from the jsiMethod and allowList keys, and
 * fieldValues backs equals, hashCode and toString.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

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
     * Gson keeps these values for absent keys: an empty method name and a fresh empty list.
     */
    public ThirdPartyJSIItem() {
        this("", new ArrayList<String>());
    }

    public ThirdPartyJSIItem(String jsiMethod, List<String> allowList) {
        this.jsiMethod = jsiMethod;
        this.allowList = allowList;
    }

    public final Object[] fieldValues() {
        return new Object[]{
                jsiMethod, allowList
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ThirdPartyJSIItem)) return false;
        return ArrayUtils.deepEquals((((ThirdPartyJSIItem) other).fieldValues()), fieldValues());
    }

    @Override
    public final int hashCode() {
        // Both elements are hashed, so items with equal method names and content-equal lists hash
        // alike.
        return Objects.hash(fieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("ThirdPartyJSIItem:%s,%s", fieldValues());
    }
}
