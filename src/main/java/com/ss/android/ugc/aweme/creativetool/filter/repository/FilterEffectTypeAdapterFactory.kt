/*
 * Lets Gson read both Effect model types as FilterEffect. On write, a FilterEffect goes through
 * its own adapter and anything else goes through the normal adapter for the requested type. Both
 * adapters are taken with getDelegateAdapter, which skips this factory, so the lookups do not come
 * back here.
 */
package com.ss.android.ugc.aweme.creativetool.filter.repository

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.ss.android.ugc.effectmanager.effect.model.Effect

class FilterEffectTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only these two Effect classes are intercepted; null hands every other type back to Gson.
        if (type.rawType != Effect::class.java && type.rawType != com.ss.ugc.effectplatform.model.Effect::class.java) {
            return null
        }
        val next = gson.getDelegateAdapter(this, TypeToken.get(FilterEffect::class.java))
        val own = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            // Every read yields a FilterEffect, whichever of the two Effect types was requested.
            override fun read(jsonReader: JsonReader): T = next.read(jsonReader) as T
            override fun write(jsonWriter: JsonWriter, t: T) {
                // A value that is not a FilterEffect is written by its own type's adapter.
                if (t is FilterEffect) next.write(jsonWriter, t) else own.write(jsonWriter, t)
            }
        }
    }
}
