/*
 * Creates one Gson when the class loads and hands that same instance to every caller through
 * getInstance().getGson().
 */
package com.ss.android.ugc.aweme.minilite.utils;

import com.google.gson.Gson;

/**
 * The mini app's shared Gson instance.
 */
public final class GsonHolder {
    private static final GsonHolder INSTANCE = new GsonHolder();

    private final Gson gson = new Gson();

    public static GsonHolder getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
