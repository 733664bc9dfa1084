/*
 * Width and height pair read from JSON under the keys width and height. The no-arg constructor
 * sets 720 by 1080, and Gson uses that constructor when one exists, so a key missing from the JSON
 * keeps its default. Equality, hash and text all use the array from getValues.
 */
package com.ss.android.ugc.aweme.creativetool.common.ab;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SaveLocalSize {
    @SerializedName("width")
    public final int width;
    @SerializedName("height")
    public final int height;

    public SaveLocalSize() {
        width = 720;
        height = 1080;
    }

    public final Object[] getValues() {
        return new Object[]{width, height};
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SaveLocalSize)) return false;
        return ArrayUtils.arrayEquals(((SaveLocalSize) other).getValues(), this.getValues());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.getValues());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("SaveLocalSize:%s,%s", this.getValues());
    }
}
