/*
 * Holds display styling for a text label: text, color, font and size, all kept as strings.
 * Equality, hashing and formatting share the values() array, so two titles are equal only when all
 * four strings match.
 */
package com.bytedance.touchpoint.api.model;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Title {
    @SerializedName("text")
    public final String text;
    @SerializedName("color")
    public final String color;
    @SerializedName("font")
    public final String font;
    @SerializedName("size")
    public final String size;

    /**
     * Delegates with empty strings, so any field the JSON omits reads as an empty string rather
     * than null.
     */
    public Title() {
        this("", "", "", "");
    }

    public Title(String text, String color, String font, String size) {
        this.text = text;
        this.color = color;
        this.font = font;
        this.size = size;
    }

    public final Object[] values() {
        return new Object[]{this.text, this.color, this.font, this.size};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Title)) {
            return false;
        }
        return ArrayUtils.deepEquals(((Title) obj).values(), values());
    }

    @Override
    public final int hashCode() {
        return Objects.hash(values());
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("Title:%s,%s,%s,%s", values());
    }
}
