/*
 * Lets Gson read a PaidContentMiniDramaInfo given either as a JSON object or as a string
 * containing JSON. The factory returns an adapter only for that exact raw type, wrapping the
 * delegate Gson would otherwise use. Writes pass straight through to that delegate, and nullSafe
 * covers JSON null both ways.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top.common

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ss.android.ugc.aweme.feed.model.PaidContentMiniDramaInfo

class MiniDramaInfoTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != PaidContentMiniDramaInfo::class.java) {
            return null
        }
        // Because this factory is skipped when the delegate is looked up, the delegate parses
        // objects without recursing into the wrapper.
        val delegate = gson.getDelegateAdapter(this, type)
        if (delegate is TypeAdapter<*>) {
            return delegate?.let {
                MiniDramaInfoTypeTypeAdapter(gson, it as TypeAdapter<PaidContentMiniDramaInfo>).nullSafe() as TypeAdapter<T>
            }
        }
        return null
    }

    class MiniDramaInfoTypeTypeAdapter(
        val gson: Gson,
        val delegate: TypeAdapter<PaidContentMiniDramaInfo>
    ) : TypeAdapter<PaidContentMiniDramaInfo>() {
        override fun write(jsonWriter: JsonWriter, item: PaidContentMiniDramaInfo?) {
            delegate.write(jsonWriter, item)
        }

        override fun read(reader: JsonReader): PaidContentMiniDramaInfo? {
            try {
                return when (reader.peek()) {
                    // The string's text goes back through the full Gson, so JSON text holding an
                    // object is read by the delegate via this factory.
                    JsonToken.STRING -> {
                        val json = reader.nextString()
                        gson.fromJson(json, PaidContentMiniDramaInfo::class.java)
                    }

                    JsonToken.BEGIN_OBJECT -> {
                        delegate.read(reader)
                    }

                    else -> {
                        // Numbers, arrays and other tokens are consumed and read as null. Any
                        // exception thrown in the branches is caught, and the read also yields
                        // null.
                        reader.skipValue()
                        null
                    }
                }
            } catch (e: Exception) {
            }
            return null
        }

    }
}
