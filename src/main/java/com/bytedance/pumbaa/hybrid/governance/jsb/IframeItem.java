/*
 * Gson model that pairs an iframe string with a mainframe string; its equality, hash and text all
 * come from the two-element getValues array.
 */
package com.bytedance.pumbaa.hybrid.governance.jsb;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class IframeItem {
    @SerializedName("iframe")
    public final String iframe;
    @SerializedName("mainframe")
    public final String mainframe;

    /**
     * The no-arg constructor lets Gson build an instance and then set only the keys that appear in
     * the JSON.
     */
    public IframeItem() {
        this("", "");
    }

    public IframeItem(String iframe, String mainframe) {
        this.iframe = iframe;
        this.mainframe = mainframe;
    }

    public final Object[] getValues() {
        return new Object[]{this.iframe, this.mainframe};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IframeItem)) {
            return false;
        }
        return ArrayUtils.deepEquals(((IframeItem) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed directly as the varargs, so the result equals Arrays.hashCode of
        // {iframe, mainframe}.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("IframeItem:%s,%s", getValues());
    }
}
