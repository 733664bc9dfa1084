/*
 * Holds two compliance switches for offline resources, a general one and a CSP one, read by Gson
 * from the enable and csp_enable keys; each defaults to false through the no-argument constructor
 * when its key is absent. equals, hashCode and toString all use the two-element fieldValues array.
 */
package com.bytedance.pumbaa.hybrid.monitor.setting;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class PnsOfflineResComplianceModel {
    @SerializedName("enable")
    public final boolean enable;

    @SerializedName("csp_enable")
    public final boolean cspEnable;

    public PnsOfflineResComplianceModel() {
        this(false, false);
    }

    public PnsOfflineResComplianceModel(boolean enable, boolean cspEnable) {
        this.enable = enable;
        this.cspEnable = cspEnable;
    }

    public final Object[] fieldValues() {
        return new Object[]{
                enable, cspEnable
        };
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PnsOfflineResComplianceModel)) return false;
        return ArrayUtils.deepEquals((((PnsOfflineResComplianceModel) other).fieldValues()), (fieldValues()));
    }

    @Override
    public final int hashCode() {
        return Objects.hash(fieldValues());
    }

    @Override
    public final String toString() {
        // Two %s slots, enable then cspEnable.
        return ArrayUtils.format("PnsOfflineResComplianceModel:%s,%s", fieldValues());
    }
}
