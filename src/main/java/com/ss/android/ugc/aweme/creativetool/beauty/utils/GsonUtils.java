/*
 * Holds one shared Gson instance, built by GsonFactory the first time getGson is called. It also
 * holds a type adapter that reads JSON booleans, boolean strings and numbers as Integer values and
 * writes them back as plain numbers or null.
 */
package com.ss.android.ugc.aweme.creativetool.beauty.utils;

import common.GsonFactory;
import kotlin.LazyKt;
import kotlin.Lazy;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class GsonUtils {
    public static final GsonUtils INSTANCE = new GsonUtils();

    /**
     * Kotlin lazy waits until the first getValue call to build the instance, then returns that
     * same instance on every later call.
     */
    public static final Lazy gsonLazy = LazyKt.lazy(new GsonFactory());

    public final Gson getGson() {
        return (Gson)gsonLazy.getValue();
    }

    // Reads booleans, numbers and boolean strings as 1/0 integers.
    public static final class BooleanAsIntTypeAdapter extends TypeAdapter {

        /**
         * Numbers pass through unchanged, so 5 stays 5. Strings go through Boolean.parseBoolean,
         * so "TRUE" gives 1 and "yes" gives 0. A number that is not an exact int, such as 1.5,
         * makes nextInt fail, and that failure surfaces as JsonSyntaxException. Arrays, objects
         * and other tokens fall out of the switch to the IllegalStateException.
         */
        public static Integer readAsInt(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            if (peek != null) {
                switch (peek) {
                    case NULL:
                        in.nextNull();
                        return null;
                    case BOOLEAN:
                        return in.nextBoolean() ? 1 : 0;
                    case STRING:
                        return (Boolean.parseBoolean(in.nextString())) ? 1 : 0;
                    case NUMBER:
                        try {
                            return in.nextInt();
                        } catch (final NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                }
            }
            throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
        }

        @Override
        public final Object read(JsonReader in) throws IOException {
            return readAsInt(in);
        }

        @Override
        public final void write(JsonWriter out, Object value) throws IOException {
            // The value must be an Integer or null; any other type fails this cast with
            // ClassCastException.
            Integer integer = (Integer) value;
            if (integer == null) {
                out.nullValue();
                return;
            }

            out.value(integer);
        }
    }
}
