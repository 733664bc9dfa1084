/*
 * Holds a story's expiry time, viewed and chat-disabled flags, plus two extra flags. Equality,
 * hashing and text output all go through getValues, which lists the five fields in one fixed
 * order.
 */
package com.ss.android.ugc.aweme.story.metadata;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class StoryMetadata implements Serializable {
    @SerializedName("expired_at")
    public final long expiredAt;
    @SerializedName("viewed")
    public boolean viewed;
    @SerializedName("chat_disabled")
    public final boolean chatDisabled;
    /**
     * Without SerializedName, Gson maps this flag and the next by their Java field names.
     */
    public final boolean firstExtraFlag;
    public final boolean secondExtraFlag;

    /**
     * Every field starts as zero or false.
     */
    public StoryMetadata() {
        this(0, false, false, false, false);
    }

    public StoryMetadata(long expiredAt, boolean viewed, boolean chatDisabled, boolean firstExtraFlag, boolean secondExtraFlag) {
        this.expiredAt = expiredAt;
        this.viewed = viewed;
        this.chatDisabled = chatDisabled;
        this.firstExtraFlag = firstExtraFlag;
        this.secondExtraFlag = secondExtraFlag;
    }

    public final Object[] getValues() {
        return new Object[]{this.expiredAt, this.viewed, this.chatDisabled, this.firstExtraFlag, this.secondExtraFlag};
    }

    /**
     * Only viewed can change after construction, and since it is in getValues, marking an object
     * viewed changes its equals result and hash code.
     */
    public final void markViewed() {
        this.viewed = true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StoryMetadata)) {
            return false;
        }
        return ArrayUtils.deepEquals(((StoryMetadata) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // The five placeholders match the five entries of getValues, in order.
        return ArrayUtils.format("StoryMetadata:%s,%s,%s,%s,%s", getValues());
    }
}
