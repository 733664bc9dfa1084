/*
 * Gson model for the layout of one popup block: four margins, four paddings, a corner radius and
 * which corners it applies to. The no-arg constructor sets the defaults, 36 for the left and right
 * margins, 0 for the others, -1 for the radius and "all" for the corner positions. equals,
 * hashCode and toString all read the same array from getObjects, so they stay consistent. A new
 * field must be added to that array and to the format string's ten %s.
 */
package com.ss.android.ugc.aweme.pns.universalpopup.core.network;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public final class NetworkUniversalPopupBlockFormat implements Serializable {
    @SerializedName("margin_left")
    public final int marginLeft;
    @SerializedName("margin_right")
    public final int marginRight;
    @SerializedName("margin_top")
    public final int marginTop;
    @SerializedName("margin_bottom")
    public final int marginBottom;
    @SerializedName("padding_left")
    public final int paddingLeft;
    @SerializedName("padding_right")
    public final int paddingRight;
    @SerializedName("padding_top")
    public final int paddingTop;
    @SerializedName("padding_bottom")
    public final int paddingBottom;
    @SerializedName("corner_radius")
    public final int cornerRadius;
    @SerializedName("corner_positions")
    public final String cornerPosition;

    public NetworkUniversalPopupBlockFormat() {
        this.marginLeft = 36;
        this.marginRight = 36;
        this.marginTop = 0;
        this.marginBottom = 0;
        this.paddingLeft = 0;
        this.paddingRight = 0;
        this.paddingTop = 0;
        this.paddingBottom = 0;
        this.cornerRadius = -1;
        this.cornerPosition = "all";
    }

    // Field values used for equality, hashing and the string form.
    public final Object[] getObjects() {
        return new Object[]{Integer.valueOf(this.marginLeft), Integer.valueOf(this.marginRight), Integer.valueOf(this.marginTop), Integer.valueOf(this.marginBottom), Integer.valueOf(this.paddingLeft), Integer.valueOf(this.paddingRight), Integer.valueOf(this.paddingTop), Integer.valueOf(this.paddingBottom), Integer.valueOf(this.cornerRadius), this.cornerPosition};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkUniversalPopupBlockFormat)) {
            return false;
        }
        // The other object's values are compared with this one's through ArrayUtils.contentEquals.
        return ArrayUtils.contentEquals(((NetworkUniversalPopupBlockFormat) obj).getObjects(), getObjects());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash covers all ten values, the
        // same as Arrays.hashCode on them.
        return Objects.hash(getObjects());
    }

    @Override
    public final String toString() {
        // The ten %s placeholders match the ten entries of getObjects in order.
        return ArrayUtils.format("NetworkUniversalPopupBlockFormat:%s,%s,%s,%s,%s,%s,%s,%s,%s,%s", getObjects());
    }
}
