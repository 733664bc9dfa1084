/*
 * Serializable, Gson-mapped value that pairs a type and a name with a priority. The component
 * accessors and copy follow the constructor order of type, name, priority. equals, hashCode and
 * toString all read the same three-element array.
 */
package com.ss.android.ugc.aweme.anchor.settings;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class AnchorPriorityItem implements Serializable {

    @SerializedName("name")
    public final String name;

    @SerializedName("priority")
    public final int priority;

    @SerializedName("type")
    public final int type;

    /**
     * The argument order (type, name, priority) differs from the field declaration order.
     */
    public AnchorPriorityItem(int type, String name, int priority) {
        this.type = type;
        this.name = name;
        this.priority = priority;
    }

    /**
     * The order is fixed as type, name, priority. name is stored as given, so it may be null;
     * Objects.hash hashes a null element as 0.
     */
    private Object[] getObjects() {
        return new Object[]{
                Integer.valueOf(this.type), this.name,
                Integer.valueOf(this.priority)};
    }

    public final int component1() {
        return this.type;
    }

    public final String component2() {
        return this.name;
    }

    public final int component3() {
        return this.priority;
    }

    /**
     * Builds a new instance from all three arguments. There are no defaults, so every value must
     * be passed.
     */
    public final AnchorPriorityItem copy(int type, String name, int priority) {
        return new AnchorPriorityItem(type, name, priority);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnchorPriorityItem)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((AnchorPriorityItem) obj).getObjects(), getObjects());
    }

    public final String getName() {
        return this.name;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final int getType() {
        return this.type;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        // The three placeholders take type, name and priority in that order.
        return ArrayUtils.format("AnchorPriorityItem:%s,%s,%s", getObjects());
    }
}
