/*
 * Immutable Gson-mapped value for location-based cropping. It holds a master switch, switches for
 * container B, container C and loss comparison, a fallback location for each of containers A, B
 * and C, and a float height ratio for container C. As in the device config, getValues fixes the
 * field order that equals, hashCode and toString rely on.
 */
package com.ss.android.ugc.aweme.adaptation.experiment;

import X.ArrayUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class VideoCropLocationConfig {

    @SerializedName("enable_location_cropping_strategy")
    public final int enableLocationCroppingStrategy;

    @SerializedName("container_a_fallback_location")
    public final int aFallbackLocation;

    @SerializedName("enable_container_b")
    public final int enableContainerB;

    @SerializedName("container_b_fallback_location")
    public final int bFallbackLocation;

    @SerializedName("enable_loss_compare")
    public final int enableLossCompare;

    @SerializedName("enable_container_c")
    public final int enableContainerC;

    /**
     * This is the only non-integer field. It defaults to 0.0f and is boxed as a Float rather than
     * an Integer in getValues.
     */
    @SerializedName("container_c_height_ratio")
    public final float cHeightRatio;

    @SerializedName("container_c_fallback_location")
    public final int cFallbackLocation;

    /**
     * All eight values default to zero, including 0.0f for the height ratio.
     */
    public VideoCropLocationConfig() {
        this(0, 0, 0, 0, 0, 0, 0.0f, 0);
    }

    /**
     * Parameters follow the field declaration order, with the float ratio in seventh place.
     */
    public VideoCropLocationConfig(
            int enableLocationCroppingStrategy,
            int aFallbackLocation,
            int enableContainerB,
            int bFallbackLocation,
            int enableLossCompare,
            int enableContainerC,
            float cHeightRatio,
            int cFallbackLocation) {
        this.enableLocationCroppingStrategy = enableLocationCroppingStrategy;
        this.aFallbackLocation = aFallbackLocation;
        this.enableContainerB = enableContainerB;
        this.bFallbackLocation = bFallbackLocation;
        this.enableLossCompare = enableLossCompare;
        this.enableContainerC = enableContainerC;
        this.cHeightRatio = cHeightRatio;
        this.cFallbackLocation = cFallbackLocation;
    }

    /**
     * Eight boxed values in declaration order, with the ratio at index 6. A field added to the
     * class must be added here too, or equality, hashing and text output will ignore it.
     */
    public final Object[] getValues() {
        return new Object[]{
                Integer.valueOf(this.enableLocationCroppingStrategy),
                Integer.valueOf(this.aFallbackLocation),
                Integer.valueOf(this.enableContainerB),
                Integer.valueOf(this.bFallbackLocation),
                Integer.valueOf(this.enableLossCompare),
                Integer.valueOf(this.enableContainerC),
                Float.valueOf(this.cHeightRatio),
                Integer.valueOf(this.cFallbackLocation)
        };
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoCropLocationConfig)) {
            return false;
        }
        return ArrayUtils.arraysEqual(((VideoCropLocationConfig) obj).getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array becomes the varargs, so the hash covers all eight values, including the Float
        // ratio.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // There are eight placeholders, one for each getValues entry. Their count must change
        // together with the array.
        return ArrayUtils.format(
                "VideoCropLocationConfig:%s,%s,%s,%s,%s,%s,%s,%s",
                getValues());
    }
}
