/*
 * Holds the JSON model for one hybrid experiment config, as a nested class with Gson field
 * mappings.
 */
package com.ss.android.ugc.aweme.legoImpl.task.ab.hybridab;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The hybrid AB endpoint, created by the AB host service for a base URL.
 */
public interface HybridABApi {
    /** One experiment's config for an app: its vid and its value ("val"). */
    final class HybridABConfig {
        @SerializedName("vid")
        public String vid;

        /**
         * Kept as a raw JsonElement, so the value may be any JSON type (string, number, object or
         * array), and the reader decides how to interpret it.
         */
        @SerializedName("val")
        public JsonElement value;
    }
}
