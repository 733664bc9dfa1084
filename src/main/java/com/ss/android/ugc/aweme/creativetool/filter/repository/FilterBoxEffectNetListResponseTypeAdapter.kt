/*
 * Makes Gson read and write FilterBoxEffectNetListResponse through the adapter for
 * FilterBoxEffectNetListResponse2. That adapter comes from a separate Gson that knows the effect
 * adapter factory, so effect entries inside the list are handled as FilterEffect.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository

import X.FilterBoxEffectNetListResponse
import X.FilterBoxEffectNetListResponse2

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class FilterBoxEffectNetListResponseTypeAdapter : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Returning null lets Gson try its other factories for every other type.
        if (type.rawType != FilterBoxEffectNetListResponse::class.java) {
            return null
        }
        // The Gson passed in is not used, so its own registrations do not apply inside this
        // response.
        val next = GsonBuilder()
            .registerTypeAdapterFactory(FilterEffectTypeAdapterFactory())
            .create()
            .getAdapter(FilterBoxEffectNetListResponse2::class.java)
        return object : TypeAdapter<T>() {
            override fun read(jsonReader: JsonReader): T = next.read(jsonReader) as T
            override fun write(jsonWriter: JsonWriter, t: T) {
                // write casts the value to FilterBoxEffectNetListResponse2, so other values fail
                // with a cast error.
                next.write(jsonWriter, t as FilterBoxEffectNetListResponse2)
            }
        }
    }
}
