/*
 * Wraps a single user id string for Gson mapping and compares instances by that id.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UserInfo {
    @SerializedName("user_id")
    public final String userId;

    public UserInfo() {
        this("");
    }

    public UserInfo(String userId) {
        this.userId = userId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        // Each id is wrapped in a one-element array, so the same deep comparison the multi-field
        // models use applies here.
        return ArrayUtils.deepEquals(new Object[]{((UserInfo) obj).userId}, new Object[]{this.userId});
    }

    @Override
    public final int hashCode() {
        // Objects.hash wraps the id in a varargs array, giving 31 plus the id's hash, or exactly
        // 31 for a null id.
        return Objects.hash(this.userId);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("UserInfo:%s", this.userId);
    }
}
