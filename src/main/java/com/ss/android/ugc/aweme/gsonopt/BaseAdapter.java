/*
 * Reads one JSON object into a new model. read() first handles a JSON null, then creates the
 * object through newInstance(), and hands each member name to the subclass's readField. Values
 * that readField declines are skipped, so unknown keys never break parsing.
 */
package com.ss.android.ugc.aweme.gsonopt;

import app.core.GsonAdapterProvider;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

/**
 * Base of the generated OptJsonAdapterFor$... readers: builds the model with newInstance() and hands each JSON
 * name to readField, which reads the value into its field through the provider's adapters. Names readField does
 * not know are skipped.
 */
public abstract class BaseAdapter {
    public final GsonAdapterProvider provider;

    public BaseAdapter(GsonAdapterProvider provider) {
        this.provider = provider;
    }

    public abstract Object newInstance();

    /**
     * Must either consume the value and return true, or consume nothing and return false; after a
     * false, read() skips the value itself.
     */
    public abstract boolean readField(String name, Object object, JsonReader reader) throws IOException;

    public Object read(JsonReader reader) throws IOException {
        // A JSON null yields null without calling newInstance().
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        Object object = newInstance();
        reader.beginObject();
        while (reader.hasNext()) {
            if (!readField(reader.nextName(), object, reader)) {
                reader.skipValue();
            }
        }
        reader.endObject();
        return object;
    }
}
