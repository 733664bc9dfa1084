/*
 * Binds one reflected field: writeField decides whether the field is written, write emits its
 * value, and read assigns the parsed value. Values move through Field.get and Field.set, so the
 * field must be accessible, and IllegalAccessException passes out to the caller.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * One reflected field of OptReflectiveTypeAdapterFactoryV2 (Gson's reflective bound field): reads and writes the
 * field's value with its type adapter.
 */
public final class d extends OptReflectiveTypeAdapterFactory.a {
    public final Field field;
    public final boolean jsonAdapterPresent;
    public final TypeAdapter<?> typeAdapter;
    public final Gson context;
    public final TypeToken<?> fieldType;
    /**
     * When true, read never assigns a null result, so the field keeps its prior value.
     */
    public final boolean isPrimitive;

    /**
     * name, serialize and deserialize go to the base class; writeField later checks the base's
     * serialized flag.
     */
    public d(String name, boolean serialize, boolean deserialize, Field field, boolean jsonAdapterPresent,
            TypeAdapter<?> typeAdapter, Gson context, TypeToken<?> fieldType, boolean isPrimitive) {
        super(name, serialize, deserialize);
        this.field = field;
        this.jsonAdapterPresent = jsonAdapterPresent;
        this.typeAdapter = typeAdapter;
        this.context = context;
        this.fieldType = fieldType;
        this.isPrimitive = isPrimitive;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void write(JsonWriter writer, Object value) throws IOException, IllegalAccessException {
        Object fieldValue = field.get(value);
        // A @JsonAdapter adapter writes as it is; otherwise the runtime type's adapter is used.
        TypeAdapter t = jsonAdapterPresent ? typeAdapter
                : new TypeAdapterRuntimeTypeWrapper(context, typeAdapter, fieldType.getType());
        // A new wrapper is built on every write. With it, a field declared as Object that holds a
        // String is written with Gson's String adapter rather than the declared type's adapter.
        t.write(writer, fieldValue);
    }

    @Override
    public void read(JsonReader reader, Object value) throws IOException, IllegalAccessException {
        // The adapter always consumes the value from the reader, even when the result is dropped
        // below, so the reader stays on the next token.
        Object fieldValue = typeAdapter.read(reader);
        // A JSON null leaves a primitive field at its default.
        if (fieldValue != null || !isPrimitive) {
            // Example: for an int field facing a JSON null, the adapter returns null and the field
            // keeps 0 or its constructed value; an Integer field is set to null.
            field.set(value, fieldValue);
        }
    }

    @Override
    public boolean writeField(Object value) throws IOException, IllegalAccessException {
        // Fields excluded from serialization are never written, whatever value they hold.
        if (!serialized) {
            return false;
        }
        // A field holding the object itself is not written (no endless recursion).
        return field.get(value) != value;
    }
}
