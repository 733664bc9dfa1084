/*
 * Gson-mapped experiment config holding two flags, one for the onelink popup request and one for
 * its cancel. Equality, hashing and text form all derive from the same two-element value array, so
 * they stay consistent with each other.
 */
package com.bytedance.touchpoint.core.experiment;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class IncentiveNewUserActivityConfig {

    @SerializedName("enable_onelink_popup_cancel")
    public final boolean enableOnelinkPopupCancel;

    @SerializedName("enable_onelink_popup_request")
    public final boolean enableOnelinkPopupRequest;

    // Field values used by equals, hashCode and toString.
    public final Object[] toValueArray() {
        return new Object[]{Boolean.valueOf(this.enableOnelinkPopupRequest), Boolean.valueOf(this.enableOnelinkPopupCancel)};
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IncentiveNewUserActivityConfig)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((IncentiveNewUserActivityConfig) obj).toValueArray(), toValueArray());
    }

    /**
     * Objects.hash receives the array as its varargs, so it hashes the two Boolean elements rather
     * than the array's identity.
     */
    public final int hashCode() {
        return Objects.hash(toValueArray());
    }

    public final String toString() {
        return ArrayUtils.format("IncentiveNewUserActivityConfig:%s,%s", toValueArray());
    }

    /**
     * Both flags start false. Gson runs a no-argument constructor when one exists, so a key
     * missing from the JSON leaves its flag false.
     */
    public IncentiveNewUserActivityConfig() {
        this.enableOnelinkPopupRequest = false;
        this.enableOnelinkPopupCancel = false;
    }
}
