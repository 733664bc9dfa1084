/*
 * Gson-mapped setting model that holds sample rates keyed by name, read during init from the
 * "pns_hybrid_performance_sample" setting.
 */
package com.bytedance.pumbaa.hybrid.entry;

import kotlin.collections.MapsKt;
import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Map;
import java.util.Objects;

public final class PnsHybridPerformanceSampleModel {
    @SerializedName("sample_rate")
    public Map<String, Double> sampleRate;

    public PnsHybridPerformanceSampleModel() {
        // The no-arg constructor starts with an empty map, so a setting without "sample_rate"
        // keeps no rates instead of null.
        this(MapsKt.emptyMap());
    }

    public PnsHybridPerformanceSampleModel(Map<String, Double> sampleRate) {
        this.sampleRate = sampleRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) { return true; }
        if (!(o instanceof PnsHybridPerformanceSampleModel)) { return false; }
        // Equality compares only the rate maps, by wrapping each in a one-element array for
        // deepEquals; hashCode agrees by hashing that same map.
        return ArrayUtils.deepEquals(new Object[] { ((PnsHybridPerformanceSampleModel) o).sampleRate }, new Object[] { this.sampleRate });
    }

    @Override
    public int hashCode() {
        return Objects.hash(sampleRate);
    }

    @Override
    public String toString() {
        return ArrayUtils.format("PnsHybridPerformanceSampleModel:%s", sampleRate);
    }
}
