/*
 * Holds three integer settings of a privacy restriction option, read from value, show_type and
 * res_type. Unlike the popup extras, it is not a PopupExtra, and it implements Serializable. The
 * constructor, copy, the componentN accessors, equals, hashCode and toString all use the order
 * value, showType, resType, which is the reverse of the declaration order.
 */
package com.ss.android.ugc.aweme.compliance.api.model;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.io.Serializable;
import java.util.Objects;

public final class PrivacySettingsRestrictionOption implements Serializable {

    @SerializedName("res_type")
    public final int resType;

    @SerializedName("show_type")
    public final int showType;

    @SerializedName("value")
    public final int value;

    public PrivacySettingsRestrictionOption() {
        // All three values default to 0, and Gson can use this constructor, so missing keys stay
        // 0.
        this(0, 0, 0);
    }

    private Object[] getObjects() {
        // equals compares these arrays position by position, and toString fills its placeholders
        // from them in the same order. For example, value 1, showType 2 and resType 0 fill the
        // placeholders with 1, 2 and 0.
        return new Object[]{Integer.valueOf(this.value), Integer.valueOf(this.showType), Integer.valueOf(this.resType)};
    }

    public PrivacySettingsRestrictionOption(int value, int showType, int resType) {
        this.value = value;
        this.showType = showType;
        this.resType = resType;
    }

    public final int component1() {
        return this.value;
    }

    public final int component2() {
        return this.showType;
    }

    public final int component3() {
        return this.resType;
    }

    public final PrivacySettingsRestrictionOption copy(int value, int showType, int resType) {
        return new PrivacySettingsRestrictionOption(value, showType, resType);
    }

    public final int getResType() {
        return this.resType;
    }

    public final int getShowType() {
        return this.showType;
    }

    public final int getValue() {
        return this.value;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(new Object[]{Integer.valueOf(this.value), Integer.valueOf(this.showType), Integer.valueOf(this.resType)});
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivacySettingsRestrictionOption)) {
            return false;
        }
        return ArrayUtils.deepEquals(((PrivacySettingsRestrictionOption) obj).getObjects(), getObjects());
    }

    @Override // java.lang.Object
    public String toString() {
        return ArrayUtils.format("PrivacySettingsRestrictionOption:%s,%s,%s", getObjects());
    }
}
