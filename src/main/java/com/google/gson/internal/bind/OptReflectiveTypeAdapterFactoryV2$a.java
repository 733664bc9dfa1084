/*
 * Captures the factory, Gson instance, type token and raw class that a deferred adapter later
 * passes back to the factory's getBoundFields when it first needs its field map.
 */
package com.google.gson.internal.bind;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import java.util.Map;

public final class OptReflectiveTypeAdapterFactoryV2$a implements OptReflectiveTypeAdapterFactoryV2.b<Map<String, OptReflectiveTypeAdapterFactory.a>> {

    public final Gson gson;
    public final OptReflectiveTypeAdapterFactoryV2 owner;
    public final Class rawType;
    public final TypeToken typeToken;

    public OptReflectiveTypeAdapterFactoryV2$a(OptReflectiveTypeAdapterFactoryV2 owner, Gson gson, TypeToken typeToken, Class rawType) {
        this.owner = owner;
        this.gson = gson;
        this.typeToken = typeToken;
        this.rawType = rawType;
    }
}
