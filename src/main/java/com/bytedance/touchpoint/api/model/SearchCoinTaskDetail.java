/*
 * Holds one search-for-coins task entry as read by Gson: order, search count, base and extra
 * reward scores, and a business key. Equality, hashing and the text form all come from the same
 * five-element array returned by values(), so a new field must be added there to take part in all
 * three.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class SearchCoinTaskDetail implements Serializable {
    @SerializedName("order")
    public final int order;
    @SerializedName("search_count")
    public final int searchCount;
    @SerializedName("base_reward_score")
    public final int baseRewardScore;
    @SerializedName("type_in_extra_reward_score")
    public final int extraRewardScore;
    @SerializedName("biz_key")
    public final String bizKey;

    /**
     * Zero and empty-string defaults stay for any key missing from the JSON, because Gson calls
     * this constructor before it fills the keys that are present.
     */
    public SearchCoinTaskDetail() {
        this.order = 0;
        this.searchCount = 0;
        this.baseRewardScore = 0;
        this.extraRewardScore = 0;
        this.bizKey = "";
    }

    public final Object[] values() {
        return new Object[]{Integer.valueOf(this.order), Integer.valueOf(this.searchCount), Integer.valueOf(this.baseRewardScore), Integer.valueOf(this.extraRewardScore), this.bizKey};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchCoinTaskDetail)) {
            return false;
        }
        return ArrayUtils.deepEquals(((SearchCoinTaskDetail) obj).values(), values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("SearchCoinTaskDetail:%s,%s,%s,%s,%s", values());
    }
}
