/*
 * Gson model for the impression id returned by the popup logging call. The no-arg constructor
 * gives an empty string, and equality, hash and string form all depend only on imprId.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class NetworkUniversalPopupLogResponse implements Serializable {
    @SerializedName("impr_id")
    public final String imprId;

    public NetworkUniversalPopupLogResponse() {
        this("");
    }

    public NetworkUniversalPopupLogResponse(String imprId) {
        this.imprId = imprId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkUniversalPopupLogResponse)) {
            return false;
        }
        return ArrayUtils.contentEquals(new Object[]{((NetworkUniversalPopupLogResponse) obj).imprId}, new Object[]{this.imprId});
    }

    @Override
    public final int hashCode() {
        // A single value is wrapped in a one-element array, so a null imprId hashes to 31, which
        // is 31 × 1 + 0.
        return Objects.hash(this.imprId);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("NetworkUniversalPopupLogResponse:%s", this.imprId);
    }
}
