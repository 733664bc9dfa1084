/*
 * Holds one account's profile for multi-login as an immutable value whose fields map to snake_case
 * JSON keys through Gson. toValues fixes the field order that equals, hashCode and toString all
 * read, so these three stay consistent with each other and cover exactly the fields listed there.
 */
package com.bytedance.sdk.account.otl;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class MultiLoginUserInfo {
    @SerializedName("avatar_url")
    public final String avatarUrl;
    @SerializedName("user_name")
    public final String username;
    @SerializedName("store_country")
    public final String storeCountry;
    @SerializedName("store_vdc")
    public final String storeVDC;
    @SerializedName("unique_id")
    public final String uniqueId;
    @SerializedName("user_id")
    public final String userId;

    public MultiLoginUserInfo(String userId, String username, String avatarUrl, String uniqueId, String storeCountry, String storeVDC) {
        this.userId = userId;
        this.username = username;
        this.avatarUrl = avatarUrl;
        this.uniqueId = uniqueId;
        this.storeCountry = storeCountry;
        this.storeVDC = storeVDC;
    }

    /**
     * Order here is userId, username, avatarUrl, uniqueId, storeCountry, storeVDC, matching the
     * constructor and the six %s slots in toString; a new field must be added here to take part in
     * equality, hashing and printing.
     */
    public final Object[] toValues() {
        return new Object[] {this.userId, this.username, this.avatarUrl, this.uniqueId, this.storeCountry, this.storeVDC};
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MultiLoginUserInfo)) {
            return false;
        }
        MultiLoginUserInfo other = (MultiLoginUserInfo)object;
        return ArrayUtils.arraysEqual(other.toValues(), this.toValues());
    }

    public final int hashCode() {
        return Objects.hash(this.toValues());
    }

    public final String toString() {
        return ArrayUtils.format("MultiLoginUserInfo:%s,%s,%s,%s,%s,%s", this.toValues());
    }
}
