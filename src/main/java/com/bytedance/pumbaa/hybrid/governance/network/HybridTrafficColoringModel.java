/*
 * Gson-mapped set of five traffic-coloring flags. equals, hashCode and toString all work from the
 * array that getValues builds. A new flag therefore has to be added to that array to take part in
 * comparison, hashing and formatting.
 */
package com.bytedance.pumbaa.hybrid.governance.network;

import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import java.util.Objects;

public final class HybridTrafficColoringModel {

    @SerializedName("enabled")
    public final boolean enabled;

    @SerializedName("header_mod_enabled")
    public final boolean headerModEnabled;

    @SerializedName("query_mod_enabled")
    public final boolean queryModEnabled;

    @SerializedName("context_pass_enabled")
    public final boolean contextPassEnabled;

    @SerializedName("security_layer_pass_enabled")
    public final boolean securityLayerPassEnabled;

    public HybridTrafficColoringModel() {
        // Every flag defaults to false when the model is built without arguments.
        this(false, false, false, false, false);
    }

    public HybridTrafficColoringModel(
            boolean enabled,
            boolean headerModEnabled,
            boolean queryModEnabled,
            boolean contextPassEnabled,
            boolean securityLayerPassEnabled) {
        this.enabled = enabled;
        this.headerModEnabled = headerModEnabled;
        this.queryModEnabled = queryModEnabled;
        this.contextPassEnabled = contextPassEnabled;
        this.securityLayerPassEnabled = securityLayerPassEnabled;
    }

    /**
     * The order here sets the order of the hash inputs and of the values in toString; equals
     * compares position by position.
     */
    public final Object[] getValues() {
        return new Object[] {
            enabled,
            headerModEnabled,
            queryModEnabled,
            contextPassEnabled,
            securityLayerPassEnabled
        };
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HybridTrafficColoringModel)) return false;
        HybridTrafficColoringModel that = (HybridTrafficColoringModel) o;
        return ArrayUtils.deepEquals(that.getValues(), getValues());
    }

    @Override
    public final int hashCode() {
        // The array is passed as the varargs array itself, so the five boxed flags are hashed, not
        // the array object; for example, an all-false model hashes like Arrays.hashCode of five
        // Boolean.FALSE values.
        return Objects.hash(getValues());
    }

    @Override
    public final String toString() {
        // getValues supplies the five arguments in the same order as the pattern's placeholders.
        return ArrayUtils.format("HybridTrafficColoringModel:%s,%s,%s,%s,%s", getValues());
    }
}
