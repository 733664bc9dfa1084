/*
 * Implements IJsonService's toJson by delegating to one Gson, built with default settings and
 * reused on every call.
 */
package com.ss.android.ugc.aweme.legacy;

import X.ServiceRegistry;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.IJsonService;

public final class LegacyJsonService implements IJsonService {
    /**
     * Gson instances are thread-safe, so this one field can serve concurrent toJson calls.
     */
    public final Gson gson = new Gson();

    /** The registered IJsonService (this class, as the registry builds it). */
    public static IJsonService getInstance() {
        return ServiceRegistry.getService(IJsonService.class, false);
    }

    @Override
    public final String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
