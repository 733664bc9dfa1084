/*
 * A signal name and value pair mapped from JSON. Equality, hash and text are all built from the
 * getValues array, so they stay consistent. The no-argument constructor sets both fields to empty
 * strings.
 */
package com.ss.android.ugc.aweme.minilite.feed.data.bean;

import java.util.Objects;

import app.core.ArrayFormatUtils;
import com.google.gson.annotations.SerializedName;

public final class OnboardingItem {

    @SerializedName("signal_name")
    public String signalName;

    @SerializedName("signal_value")
    public String signalValue;

    public OnboardingItem() {
        this("", "");
    }

    public OnboardingItem(String signalName, String signalValue) {
        this.signalName = signalName;
        this.signalValue = signalValue;
    }


    /**
     * Name comes first, then value. equals and toString depend on this order.
     */
    public final Object[] getValues() {
        return new Object[]{signalName, signalValue};
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof OnboardingItem)) {
            return false;
        }

        return ArrayFormatUtils.arrayEquals(((OnboardingItem) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the hash is computed over its two
        // elements.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        return ArrayFormatUtils.format2("OnboardingItem:%s,%s", getValues());
    }
}
