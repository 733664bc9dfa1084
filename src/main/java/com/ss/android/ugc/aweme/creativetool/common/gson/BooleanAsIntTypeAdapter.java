/*
 * Converts JSON numbers, booleans and boolean-like strings into Number values for Gson, so a
 * numeric field also accepts true and false as 1 and 0. Writing emits the stored number unchanged,
 * so a value that was read from true is written back as 1, not as a boolean.
 */
package com.ss.android.ugc.aweme.creativetool.common.gson;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;

public final class BooleanAsIntTypeAdapter extends TypeAdapter<Number> {
    @Override
    public final void write(JsonWriter writer, Number value) throws java.io.IOException {
        if (value == null) {
            writer.nullValue();
        } else {
            writer.value(value);
        }
    }

    @Override
    public final Number read(JsonReader reader) throws java.io.IOException {
        JsonToken token = reader.peek();
        if (token == null) {
            throw new IllegalStateException("");
        }
        switch (token) {
            case NUMBER:
                try {
                    // The raw number text is kept in a LazilyParsedNumber, so a value such as 2.5
                    // is returned as it is and not coerced to 0 or 1.
                    return new com.google.gson.internal.LazilyParsedNumber(reader.nextString());
                } catch (NumberFormatException e) {
                    throw new JsonSyntaxException(e);
                }
            case STRING:
                // Boolean.valueOf yields true only for "true" in any letter case, so "TRUE" gives
                // 1 while "yes", "1" or "" give 0.
                boolean booleanValue = Boolean.valueOf(reader.nextString()).booleanValue();
                if (booleanValue) {
                    return 1;
                }
                return 0;
            case NULL:
                reader.nextNull();
                return null;
            case BOOLEAN:
                boolean boolValue = reader.nextBoolean();
                if (boolValue) {
                    return 1;
                }
                return 0;
            // Arrays, objects and any other token are rejected with an IllegalStateException whose
            // message is empty.
            default:
                throw new IllegalStateException("");
        }
    }
}
