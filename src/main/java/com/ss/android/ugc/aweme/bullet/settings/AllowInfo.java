/*
 * Holds a single package name read from the JSON key package_name, and bases equals, hashCode and
 * toString on that name alone, so two instances with the same name act as one value in sets and
 * maps.
 */
package com.ss.android.ugc.aweme.bullet.settings;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class AllowInfo {

    @SerializedName("package_name")
    public String packageName;

    public AllowInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final int hashCode() {
        // Objects.hash over one element gives 31 plus the name's hash code, or 31 for a null name.
        return Objects.hash(new Object[]{this.packageName});
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AllowInfo)) {
            return false;
        }
        return ArrayUtils.deepEquals(new Object[]{((AllowInfo) obj).packageName}, new Object[]{this.packageName});
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("AllowInfo:%s", this.packageName);
    }
}
