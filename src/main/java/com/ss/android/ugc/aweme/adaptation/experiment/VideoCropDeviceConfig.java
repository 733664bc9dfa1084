/*
 * Immutable value holding a cropping switch plus one crop strategy integer for each of the low,
 * middle and high device tiers, with Gson mapping the JSON keys to the fields. Equality, hashing
 * and text form all go through getValues, so the four fields are always handled in one fixed
 * order.
 */
package com.ss.android.ugc.aweme.adaptation.experiment;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VideoCropDeviceConfig {

    @SerializedName("enable_device_cropping_strategy")
    public final int enableDeviceCroppingStrategy;
    @SerializedName("low_device_crop_strategy")
    public final int lowDeviceCharSequence;
    @SerializedName("middle_device_crop_strategy")
    public final int middleDeviceCharSequence;
    @SerializedName("high_device_crop_strategy")
    public final int highDeviceCharSequence;

    /**
     * With no arguments, all four values default to zero.
     */
    public VideoCropDeviceConfig() {
        this(0, 0, 0, 0);
    }

    public VideoCropDeviceConfig(
            int enableDeviceCroppingStrategy,
            int lowDeviceCharSequence,
            int middleDeviceCharSequence,
            int highDeviceCharSequence) {
        this.enableDeviceCroppingStrategy = enableDeviceCroppingStrategy;
        this.lowDeviceCharSequence = lowDeviceCharSequence;
        this.middleDeviceCharSequence = middleDeviceCharSequence;
        this.highDeviceCharSequence = highDeviceCharSequence;
    }

    /**
     * Boxes the fields in declaration order. equals, hashCode and toString depend on this array,
     * so a field added to the class must also be appended here, or it is ignored by all three.
     */
    public final Object[] getValues() {
        return new Object[]{
                Integer.valueOf(this.enableDeviceCroppingStrategy),
                Integer.valueOf(this.lowDeviceCharSequence),
                Integer.valueOf(this.middleDeviceCharSequence),
                Integer.valueOf(this.highDeviceCharSequence)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCropDeviceConfig)) {
            return false;
        }
        // The instanceof check also rejects null. The class is final, so no subclass can make this
        // comparison asymmetric.
        return ArrayUtils.arraysEqual(((VideoCropDeviceConfig) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed straight through as the varargs, so the hash is computed over the
        // four boxed values. For example, two configs built as (1, 2, 2, 3) hash alike.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // The four placeholders take the getValues entries in order.
        return ArrayUtils.format("VideoCropDeviceConfig:%s,%s,%s,%s", getValues());
    }
}
