/*
 * Gson model that identifies a popup by business, version and popup id, with a flag for sub
 * popups. The no-arg constructor sets empty strings and false. equals, hashCode and toString share
 * the getObjects array.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class NetworkUniversalPopupMeta implements Serializable {
    @SerializedName("business")
    public final String business;
    @SerializedName("version")
    public final String version;
    @SerializedName("popup_id")
    public final String popup_id;
    @SerializedName("sub_pop_up")
    public final boolean isSubPopup;

    public NetworkUniversalPopupMeta() {
        this("", "", "", false);
    }

    public NetworkUniversalPopupMeta(String business, String version, String popup_id, boolean isSubPopup) {
        this.business = business;
        this.version = version;
        this.popup_id = popup_id;
        this.isSubPopup = isSubPopup;
    }

    // Field values used for equality, hashing and the string form.
    public final Object[] getObjects() {
        // The flag is boxed so that it compares and hashes together with the three strings.
        return new Object[]{this.business, this.version, this.popup_id, Boolean.valueOf(this.isSubPopup)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkUniversalPopupMeta)) {
            return false;
        }
        // Two metas are equal only when all four values match in order.
        return ArrayUtils.contentEquals(((NetworkUniversalPopupMeta) obj).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        // Four placeholders, one for each getObjects entry.
        return ArrayUtils.format("NetworkUniversalPopupMeta:%s,%s,%s,%s", getObjects());
    }
}
