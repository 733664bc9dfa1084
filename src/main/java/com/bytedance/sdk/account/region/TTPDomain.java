/*
 * Wraps one passport domain string from the passport_domain JSON key as an immutable value that is
 * compared, hashed and printed by that string alone.
 */
package com.bytedance.sdk.account.region;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class TTPDomain {
    @SerializedName("passport_domain")
    public final String passport;

    public TTPDomain(String passport) {
        this.passport = passport;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TTPDomain)) {
            return false;
        }
        TTPDomain other = (TTPDomain)object;
        return ArrayUtils.arraysEqual(new Object[] {other.passport}, new Object[] {this.passport});
    }

    public final int hashCode() {
        // With one argument Objects.hash returns 31 plus the string's hash, or 31 when passport is
        // null.
        return Objects.hash(this.passport);
    }

    public final String toString() {
        return ArrayUtils.format("TTPDomain:%s", this.passport);
    }
}
