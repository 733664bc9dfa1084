/*
 * Gson-mapped settings model that holds the url_modifier string map, with equality, hashing and
 * formatting all based on that single map.
 */
package com.bytedance.pumbaa.hybrid.governance.navigation.settings;

import kotlin.collections.MapsKt;
import com.google.gson.annotations.SerializedName;
import X.ArrayUtils;

import com.bytedance.pumbaa.hybrid.governance.api.BaseGovernanceModel;

import java.util.Map;
import java.util.Objects;

public final class PnsWebUrlModifierModel extends BaseGovernanceModel {

    @SerializedName("url_modifier")
    public final Map<String, String> urlModifier;

    public PnsWebUrlModifierModel() {
        // With no arguments the model starts from an empty map rather than null.
        this(MapsKt.emptyMap());
    }

    public PnsWebUrlModifierModel(Map<String, String> urlModifier) {
        // Fixed defaults go to the base model; only urlModifier comes from the caller.
        super(null, false, false, false, false);
        this.urlModifier = urlModifier;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PnsWebUrlModifierModel)) return false;
        PnsWebUrlModifierModel that = (PnsWebUrlModifierModel) o;
        // Each map is wrapped in a one-element array so the two models are compared through
        // ArrayUtils.deepEquals on their maps.
        return ArrayUtils.deepEquals(
                new Object[] {that.urlModifier}, new Object[] {urlModifier});
    }

    @Override
    public final int hashCode() {
        // Hashes only the map, the same field that equals compares.
        return Objects.hash(urlModifier);
    }

    @Override
    public final String toString() {
        return ArrayUtils.format("PnsWebUrlModifierModel:%s", urlModifier);
    }
}
