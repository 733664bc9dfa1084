/*
 * Read-only contract through which callers fetch playback configuration. It gives string settings
 * by key, and flags and scene names keyed by ConfigKey. It also gives global decode and rate
 * switches, numeric tuning values, and bitrate and dimension rule data; implementations decide
 * where each value comes from.
 */
package com.ss.android.ugc.aweme.simkit.api;

import X.ConfigKey;
import X.ConfigModel;
import X.DimensionRule;
import X.PlayUrlProvider;

import com.ss.android.ugc.aweme.simkit.model.bitrateselect.RateSettingsResponse;

import java.util.List;

public interface ICommonConfig {
    PlayUrlProvider getPlayUrlProvider();

    String getSettingValue(String settingKey);

    boolean isFeatureEnabled(ConfigKey configKey);

    String getSceneName(ConfigKey configKey);

    boolean isHardwareDecodeEnabled();

    RateSettingsResponse getRateSettings();

    boolean isRateSelectEnabled(ConfigKey key);

    boolean isDynamicRateEnabled();

    int getCacheSize();

    double getSpeedFactor();

    ConfigModel getConfigModel();

    List<DimensionRule> getDimensionRules();
}
