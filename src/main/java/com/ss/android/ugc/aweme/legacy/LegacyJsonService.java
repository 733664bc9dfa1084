package com.ss.android.ugc.aweme.legacy;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.IJsonService;

public final class LegacyJsonService implements IJsonService {
    public final Gson gson = new Gson();

    @Override
    public final String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
