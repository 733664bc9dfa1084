/*
 * Exposes global player settings through getters plus init, reset and release calls; getSourceInfo
 * is the only lookup that takes an argument.
 */
package com.ss.android.ugc.playerkit.model;

import android.content.Context;

import app.core.PlayerEngineType;
import app.core.PlayerSourceInfo;

/**
 * Global player settings the player kit reads: the context, the engine type, the source info of a
 * url, and its switches and values.
 */
public interface PlayerGlobalConfig {
    Context getContext();

    boolean isEnabled();

    boolean isPreload();

    void init();

    void reset();

    boolean isUseCache();

    void release();

    PlayerSourceInfo getSourceInfo(String key);

    String getCdnHost();

    String getAppKey();

    boolean isDebug();

    float getSpeed();

    /**
     * A second debug switch beside isDebug; the two are separate methods and may answer
     * differently.
     */
    boolean isDebugMode();

    boolean isHttp2();

    int getCacheSize();

    boolean isCdnEnabled();

    String getUserAgent();

    boolean isHardwareDecode();

    int getBufferSize();

    int getLogLevel();

    PlayerEngineType getPlayerType();

    int getRetryCount();

    int getTimeout();

    int getPreloadCount();

    /**
     * Separate from isHardwareDecode, so an implementation can answer true or false to both.
     */
    boolean isSoftDecode();

    boolean isHls();

    boolean isLowMemory();
}
