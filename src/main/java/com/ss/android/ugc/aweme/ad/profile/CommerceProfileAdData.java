/*
 * Immutable Gson-mapped settings holding a version and two lengths. Equality, hashing and text
 * output all go through getValues, so the three fields keep the same order everywhere.
 */
package com.ss.android.ugc.aweme.ad.profile;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class CommerceProfileAdData {

    @SerializedName("profile_ad_version")
    public final int profileAdVersion;

    @SerializedName("loadmore_len_android")
    public final int loadMoreLen;

    @SerializedName("open_len_android")
    public final int openLen;

    public CommerceProfileAdData() {
        // The no-argument form gives version 0 and both lengths 12.
        this(0, 12, 12);
    }

    public CommerceProfileAdData(int profileAdVersion, int loadMoreLen, int openLen) {
        this.profileAdVersion = profileAdVersion;
        this.loadMoreLen = loadMoreLen;
        this.openLen = openLen;
    }

    /**
     * Boxes the fields in a fixed order: version, load-more length, then open length.
     */
    public final Object[] getValues() {
        return new Object[] {
                Integer.valueOf(this.profileAdVersion),
                Integer.valueOf(this.loadMoreLen),
                Integer.valueOf(this.openLen)
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CommerceProfileAdData)) {
            return false;
        }
        CommerceProfileAdData other = (CommerceProfileAdData) obj;
        return ArrayUtils.deepEquals(other.getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array becomes the varargs array itself, so its three elements are hashed, which
        // matches the element-wise equality above.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("CommerceProfileAdData:%s,%s,%s", getValues());
    }
}
