/*
 * Holds a status response that Gson fills from status_code, status_msg and action, with defaults
 * of 0, the empty string and 0. Equality, hashing and the text form all derive from the same
 * three-value array built by values(), so they stay consistent with one another.
 */
package com.bytedance.touchpoint.core.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AttributionResponse {
    @SerializedName("status_code")
    public int statusCode;
    @SerializedName("status_msg")
    public String msg;
    @SerializedName("action")
    public int action;

    public AttributionResponse() {
        this.statusCode = 0;
        this.msg = "";
        this.action = 0;
    }

    public final Object[] values() {
        return new Object[]{this.statusCode, this.msg, this.action};
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof AttributionResponse)) {
            return false;
        } else {
            return ArrayUtils.deepEquals(((AttributionResponse) o).values(), this.values());
        }
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs parameter itself, so the three values are hashed, not
        // the array's identity.
        return Objects.hash(this.values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("AttributionResponse:%s,%s,%s", this.values());
    }
}
