/*
 * Holds a story item's id, type, viewed flag and expiry time, with Gson field names for JSON.
 * Equality, hashing and text output all go through getValues, so the four fields are compared and
 * printed in one fixed order.
 */
package com.ss.android.ugc.aweme.story.metadata;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class StoryLiteMetadata implements Serializable {
    @SerializedName("item_id")
    public final long itemId;
    @SerializedName("aweme_type")
    public final int awemeType;
    @SerializedName("viewed")
    public boolean viewed;
    @SerializedName("expire_at")
    public final long expireAt;

    /**
     * Every field starts as zero or false.
     */
    public StoryLiteMetadata() {
        this(0, 0, false, 0);
    }

    public StoryLiteMetadata(long itemId, int awemeType, boolean viewed, long expireAt) {
        this.itemId = itemId;
        this.awemeType = awemeType;
        this.viewed = viewed;
        this.expireAt = expireAt;
    }

    /**
     * Fields are boxed into a new array on each call, and equals, hashCode and toString all rely
     * on this order.
     */
    public final Object[] getValues() {
        return new Object[]{this.itemId, this.awemeType, this.viewed, this.expireAt};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryLiteMetadata)) {
            return false;
        }
        return ArrayUtils.deepEquals(((StoryLiteMetadata) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array itself is passed as the varargs argument, so the hash covers the four values;
        // because viewed can change, setting it changes the hash.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("StoryLiteMetadata:%s,%s,%s,%s", getValues());
    }
}
