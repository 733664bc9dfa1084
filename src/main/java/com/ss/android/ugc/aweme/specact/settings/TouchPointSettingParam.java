/*
 * Immutable Gson settings value with two flags, each bound to its JSON key by @SerializedName.
 * equals(), hashCode() and toString() are all built on the same two-element array from
 * getObjects(), so they agree on which fields count and in what order.
 */
package com.ss.android.ugc.aweme.specact.settings;

import X.ArrayUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class TouchPointSettingParam {

    @SerializedName("ut_touch_point_enable")
    public final boolean enable;

    @SerializedName("ut_touch_point_mcc_mnc_enable")
    public final boolean mccMncEnable;

    /**
     * The no-argument form sets both flags to false.
     */
    public TouchPointSettingParam() {
        this(false, false);
    }

    public TouchPointSettingParam(boolean enable, boolean mccMncEnable) {
        this.enable = enable;
        this.mccMncEnable = mccMncEnable;
    }

    private Object[] getObjects() {
        return new Object[]{enable, mccMncEnable};
    }

    public final boolean component1() {
        return this.enable;
    }

    public final boolean component2() {
        return this.mccMncEnable;
    }

    /**
     * Returns a new instance and leaves the receiver as it is, since both fields are final.
     */
    public final TouchPointSettingParam copy(boolean enable, boolean mccMncEnable) {
        return new TouchPointSettingParam(enable, mccMncEnable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TouchPointSettingParam)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((TouchPointSettingParam) obj).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        // Hashes the two booleans in the same order that equals() compares them, so equal values
        // give equal hashes.
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("TouchPointSettingParam:%s,%s", getObjects());
    }
}
