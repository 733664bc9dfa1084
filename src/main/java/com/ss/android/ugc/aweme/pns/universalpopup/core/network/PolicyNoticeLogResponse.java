/*
 * Gson model for the impression id returned by the policy notice logging call, with an empty
 * string as its default. It matches NetworkUniversalPopupLogResponse field for field, but the
 * instanceof check keeps the two types from ever comparing equal, even when they hold the same
 * imprId.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class PolicyNoticeLogResponse implements Serializable {
    @SerializedName("impr_id")
    public final String imprId;

    public PolicyNoticeLogResponse() {
        this("");
    }

    public PolicyNoticeLogResponse(String imprId) {
        this.imprId = imprId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PolicyNoticeLogResponse)) {
            return false;
        }
        return ArrayUtils.contentEquals(new Object[]{((PolicyNoticeLogResponse) obj).imprId}, new Object[]{this.imprId});
    }

    @Override
    public final int hashCode() {
        // A null imprId hashes to 31, because the single value is wrapped in a one-element array.
        return Objects.hash(this.imprId);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PolicyNoticeLogResponse:%s", this.imprId);
    }
}
