/*
 * Holds one package name, read from the "package_name" JSON key, with value semantics. Two
 * instances are equal when their names match, and the hash code and text form come from that same
 * name.
 */
package com.ss.android.ugc.aweme.ab;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AllowInfo {

    @SerializedName("package_name")
    public String packageName;

    public AllowInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AllowInfo)) {
            return false;
        }
        AllowInfo allowInfo = (AllowInfo)obj;
        // Both sides are wrapped in one-element arrays, so equality follows the same field list
        // that hashCode and toString use.
        return ArrayUtils.arrayEquals(new Object[] {
            allowInfo.packageName
        }, new Object[] {
            packageName
        });
    }

    @Override
    public final int hashCode() {
        return Objects.hash(new Object[] {
            packageName
        });
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("AllowInfo:%s", new Object[] {
            packageName
        });
    }
}
