/*
 * Gson model for a popup response that pairs its meta with its UI model. The no-arg constructor
 * builds a meta with empty values and a UI model from mostly null and false arguments. Equality,
 * hash and string form treat the two nested objects as the values, so they depend on those
 * classes' own equals and hashCode.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import app.layout.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class NetworkUniversalPopupResponse implements Serializable {
    @SerializedName("popup_meta")
    public final NetworkUniversalPopupMeta popupMeta;
    @SerializedName("popup_ui")
    public final NetworkUniversalPopupUIModel popupUiModel;

    public NetworkUniversalPopupResponse() {
        // This default meta uses the same values as new NetworkUniversalPopupMeta(), so the two
        // compare equal under that class's getObjects-based equals.
        this(new NetworkUniversalPopupMeta("", "", "", false),
                new NetworkUniversalPopupUIModel(null, null, null, false, false, false, false, null, null, null, null, 2047, null));
    }

    public NetworkUniversalPopupResponse(NetworkUniversalPopupMeta popupMeta, NetworkUniversalPopupUIModel popupUiModel) {
        this.popupMeta = popupMeta;
        this.popupUiModel = popupUiModel;
    }

    // Field values used for equality, hashing and the string form.
    public final Object[] getObjects() {
        // The nested objects themselves go into the array, not their fields.
        return new Object[]{this.popupMeta, this.popupUiModel};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkUniversalPopupResponse)) {
            return false;
        }
        // Two responses are equal only when both the metas and the UI models are equal.
        return ArrayUtils.contentEquals(((NetworkUniversalPopupResponse) obj).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("NetworkUniversalPopupResponse:%s,%s", getObjects());
    }
}
