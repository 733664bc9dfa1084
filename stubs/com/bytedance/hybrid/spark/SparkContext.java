// Stand-in for ByteDance Spark's page context: what a hybrid container is opened with (a BaseSparkContext, as
// RuntimeEnvModule reads it). No Spark engine here: it keeps what the opener hands it.
package com.bytedance.hybrid.spark;

import android.os.Bundle;

import X.BaseSparkContext;
import X.SparkContextSettings;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class SparkContext extends BaseSparkContext {
    /** Dependencies keyed by their class (LFLL). */
    public final Map<Class<?>, Object> dependencies = new LinkedHashMap<>();
    /** Parts bound to the page: its page type, context binder (LIIZI). */
    public final List<Object> bound = new ArrayList<>();
    /** Params providers (LIILZ), page listeners run as it loads (LIILLZZLZ) and those run later (LIIIII). */
    public final List<Object> paramsProviders = new ArrayList<>();
    public final List<Object> listeners = new ArrayList<>();
    public final List<Object> laterListeners = new ArrayList<>();
    /** Extra page params by name (LIILZLLZLZ). */
    public final Map<String, String> pageParams = new LinkedHashMap<>();
    /** Flags and settings the opener sets; the container would read them. */
    public boolean LILZZLLZ = true;
    public boolean LILZL = true;
    public SparkContextSettings LILLLJL;
    /** The page's start data (LILZIL). */
    public Bundle LILZIL;

    public SparkContext() {
        sessionId = L;
    }

    /** The page's session id. */
    public final String L = UUID.randomUUID().toString();

    /** Sets the page's url (its schema). */
    public void LIJ(String url) {
        this.url = url;
        this.schema = url;
    }

    public <T> void LFLL(Class<T> key, T value) {
        dependencies.put(key, value);
    }

    public void LIIZI(Object part) {
        bound.add(part);
    }

    public void LIILZ(Object provider) {
        paramsProviders.add(provider);
    }

    public void LIILLZZLZ(Object listener) {
        listeners.add(listener);
    }

    public void LIIIII(Object listener) {
        laterListeners.add(listener);
    }

    public void LIILZLLZLZ(String key, String value) {
        pageParams.put(key, value);
    }
}
