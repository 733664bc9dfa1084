/*
 * Maps any JSON value onto a String. Reading flattens non-strings to JSON text, and writing parses
 * that text again to choose between raw JSON and a quoted string.
 */
package com.ss.android.ugc.aweme.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Keeps a JSON value of any shape as its raw text: a string stays as it is, an object or array is
 * held as its JSON form, and null stays null. Writing emits the text back as JSON.
 */
public final class JsonToStringAdapter extends TypeAdapter<String> {
    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(value);
        } catch (RuntimeException e) {
            out.value(value);
            return;
        }
        // Only objects and arrays go out raw, while "42" or "true" stay quoted. A number read as
        // text is therefore written back as the string "42".
        if (element.isJsonObject() || element.isJsonArray()) {
            out.jsonValue(element.toString());
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        // nextNull consumes the null token so the reader moves past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        if (in.peek() == JsonToken.STRING) {
            return in.nextString();
        }
        // Numbers, booleans, objects and arrays are read as a tree and returned as compact text,
        // so {"a": 1} becomes {"a":1}.
        return JsonParser.parseReader(in).toString();
    }
}
