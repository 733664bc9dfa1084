/*
 * Reads the region SDK config from SettingsManager under KEY, with the JSON names given by the
 * SerializedName annotations. A new model stands in when nothing is stored. The field initializers
 * set its values: disabled, a 5000 ms retry delay, and at most 10 pushes per 300000 ms.
 */
package com.ss.android.ugc.aweme.region.sdk;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.annotations.SerializedName;

import java.util.concurrent.TimeUnit;

/**
 * The region SDK's server setting "lite_region_sdk_config_mini_lite": whether the SDK runs, how often
 * region pushes may be acted on, and the delay before a failed region request is retried. Off until
 * the settings say otherwise.
 */
public final class LiteRegionSdkSettings {
    public static final String KEY = "lite_region_sdk_config_mini_lite";

    public static RegionSdkConfigModel get() {
        // get is only an alias of getConfig.
        return getConfig();
    }

    public static RegionSdkConfigModel getConfig() {
        RegionSdkConfigModel model = SettingsManager.getInstance().getValue(KEY, RegionSdkConfigModel.class, null);
        // A null lookup result is swapped for a fresh model, so getConfig never returns null but
        // may return a new object on every call.
        return model != null ? model : new RegionSdkConfigModel();
    }

    public static final class RegionSdkConfigModel {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("push_frequency_limit")
        public PushFrequencyLimit pushFrequencyLimit = new PushFrequencyLimit();

        @SerializedName("network_retry_delayed_mills")
        public long networkRetryDelayedMills = TimeUnit.SECONDS.toMillis(5);
    }

    /** At most maxCount region pushes per minIntervalMills (PushFrequencyConfig's defaults). */
    public static final class PushFrequencyLimit {
        @SerializedName("min_interval_mills")
        public long minIntervalMills = TimeUnit.MINUTES.toMillis(5);

        @SerializedName("max_count")
        public int maxCount = 10;
    }
}
