/*
 * Holds a price list reply: a local currency symbol and the list of prices, read by Gson. equals,
 * hashCode and toString compare, hash and print the pair returned by getObjects.
 */
package com.ss.android.ugc.aweme.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public final class PricesResponse extends BaseResponse implements Serializable {
    @SerializedName("local_currency_symbol")
    public final String localCurrencySymbol;
    @SerializedName("price_list")
    public final List<Price> priceList;

    /**
     * Both values are stored as given, with no defaults filled in, so either can be null when
     * built from incomplete input.
     */
    public PricesResponse(String localCurrencySymbol, List<Price> priceList) {
        this.localCurrencySymbol = localCurrencySymbol;
        this.priceList = priceList;
    }

    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PricesResponse)) return false;
        return ArrayUtils.deepEquals(((PricesResponse) o).getObjects(), this.getObjects());
    }

    public final int hashCode() {
        return Objects.hash(this.getObjects());
    }

    public final String toString() {
        return ArrayUtils.format("PricesResponse:%s,%s", this.getObjects());
    }

    /**
     * Field order here sets the order in the "%s,%s" text and in the element-by-element
     * comparison.
     */
    public final Object[] getObjects() {
        return new Object[]{this.localCurrencySymbol, this.priceList};
    }
}
