/*
 * Lets Gson read an AwemeRawAd that arrives either as a JSON object or as a string holding JSON.
 * The factory answers only for that exact raw type and wraps the adapter Gson would otherwise have
 * chosen. Writing goes straight to that delegate, and nullSafe handles JSON null in both
 * directions.
 */
package com.ss.android.ugc.aweme.minidrama.tab.top.common

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd

class AwemeRawAdTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        if (type.rawType != AwemeRawAd::class.java) {
            return null
        }
        // getDelegateAdapter skips this factory, so the delegate parses plain objects without
        // looping back here.
        val delegate = gson.getDelegateAdapter(this, type)
        if (delegate is TypeAdapter<*>) {
            return delegate?.let {
                AwemeRawAdTypeAdapter(gson, it as TypeAdapter<AwemeRawAd>).nullSafe() as TypeAdapter<T>
            }
        }
        return null
    }

    class AwemeRawAdTypeAdapter(
        val gson: Gson,
        val delegate: TypeAdapter<AwemeRawAd>
    ) : TypeAdapter<AwemeRawAd>() {
        override fun write(jsonWriter: JsonWriter, item: AwemeRawAd?) {
            delegate.write(jsonWriter, item)
        }

        override fun read(reader: JsonReader): AwemeRawAd? {
            try {
                val token: JsonToken? = reader.peek()
                when (token) {
                    // The string's text is parsed again through the full Gson, so an object inside
                    // it reaches the delegate by way of this factory.
                    JsonToken.STRING -> {
                        val json = reader.nextString()
                        return gson.fromJson(json, AwemeRawAd::class.java)
                    }

                    JsonToken.BEGIN_OBJECT -> {
                        return delegate.read(reader)
                    }

                    else -> {

                    }
                }
                // Any other token, such as a number or an array, is skipped and read as null. An
                // exception from any branch is caught and also yields null.
                reader.skipValue()
            } catch (e: Exception) {
            }
            return null
        }

    }
}
