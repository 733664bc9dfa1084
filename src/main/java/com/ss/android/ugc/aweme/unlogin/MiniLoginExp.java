/*
 * Exposes one Config, which Gson fills from the setting's JSON keys, through a shared lazy value.
 */
package com.ss.android.ugc.aweme.unlogin;

import com.bytedance.ies.abmock.SettingsManager;
import com.google.gson.annotations.SerializedName;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The mini app's logged-out login-promotion experiment, from the "mini_login_promote_config_mini_lite"
 * setting: whether follows and likes made while logged out are kept on the device (cacheEnabled) and
 * which login prompt is shown (loginType). Off while the setting is unset. Read once.
 */
public final class MiniLoginExp {
    public static final class Config {
        @SerializedName("cache_enabled")
        public boolean cacheEnabled;
        @SerializedName("login_type")
        public int loginType;
    }

    /**
     * Runs the lookup on the first config.getValue() and keeps the result, so later changes to the
     * setting go unseen. LazyKt.lazy's default mode is synchronized, so threads that race on the
     * first read look it up once.
     */
    public static final Lazy<Config> config = LazyKt.lazy(
            () -> SettingsManager.getInstance().getValue("mini_login_promote_config_mini_lite", Config.class, new Config()));

    /**
     * Private, so the holder is never instantiated.
     */
    private MiniLoginExp() {
    }
}
