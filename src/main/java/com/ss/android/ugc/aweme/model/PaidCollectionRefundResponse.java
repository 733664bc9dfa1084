/*
 * Holds a refund reply: the web purchase price and a list of refund amounts, read by Gson.
 * Equality, hashing and the text form all work on the two-field array from getObjects.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PaidCollectionRefundResponse extends BaseResponse {
    @SerializedName("web_purchase_price")
    public final String webPurchasePrice;
    @SerializedName("refund_amounts")
    public final List<PriceInfo> refundAmounts;

    /**
     * Defaults to an empty price and an empty immutable list, so neither field is null when built
     * this way.
     */
    public PaidCollectionRefundResponse() {
        this("", Collections.emptyList());
    }

    public PaidCollectionRefundResponse(String webPurchasePrice, List<PriceInfo> refundAmounts) {
        super();
        this.webPurchasePrice = webPurchasePrice;
        this.refundAmounts = refundAmounts;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PaidCollectionRefundResponse)) return false;
        return ArrayUtils.deepEquals(((PaidCollectionRefundResponse) obj).getObjects(), this.getObjects());
    }

    public final int hashCode() {
        // The array is passed as Objects.hash's varargs, so the hash combines both fields.
        return Objects.hash(this.getObjects());
    }

    public final String toString() {
        return ArrayUtils.format("PaidCollectionRefundResponse:%s,%s", this.getObjects());
    }

    public final Object[] getObjects() {
        return new Object[]{this.webPurchasePrice, this.refundAmounts};
    }
}
