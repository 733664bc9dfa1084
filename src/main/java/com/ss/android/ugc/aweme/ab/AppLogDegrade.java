/*
 * Holds an event name and a ratio from the "event" and "ratio" JSON keys. Equality, hashing and
 * text form all come from one ordered array of those two values.
 */
package com.ss.android.ugc.aweme.ab;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AppLogDegrade {

    @SerializedName("event")
    public final String degradeEvent;
    @SerializedName("ratio")
    public final int degradeRatio;

    /**
     * The defaults are an empty event and a ratio of -1. The fields are final and this is the only
     * constructor, so other values can come only from deserialization.
     */
    public AppLogDegrade() {
        degradeEvent = "";
        degradeRatio = -1;
    }

    /**
     * Event first, then the boxed ratio. equals, hashCode and toString all read this order, so
     * keep it matched with the two placeholders in toString.
     */
    public final Object[] getFieldValues() {
        return new Object[] {
            degradeEvent, Integer.valueOf(degradeRatio)
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof AppLogDegrade)) {
            return false;
        }
        return ArrayUtils.arrayEquals(((AppLogDegrade)obj).getFieldValues(), getFieldValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getFieldValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("AppLogDegrade:%s,%s", getFieldValues());
    }
}
