/*
 * Reflection-based Gson adapter parts: a bound-field descriptor, an adapter that maps JSON object
 * members onto an instance through a name-keyed map of such descriptors, and helpers that decide
 * and record whether each field is serialized and deserialized. Reading constructs the instance
 * first, then sends each member name to its descriptor. Writing walks the descriptors in map
 * order. Binding a field record is guarded by a state check, repeated under the record's monitor.
 * A failed binding marks the record and wakes threads waiting on it before the error propagates.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.Map;

public final class OptReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    /**
     * Describes one JSON member. The name is both the lookup key on read and the member name on
     * write, and the two flags decide whether the member is read or written.
     */
    public static abstract class a {
        public final boolean deserialized;
        public final String name;
        public final boolean serialized;

        public a(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        public abstract void read(JsonReader jsonReader, Object object) throws IOException, IllegalAccessException;

        public abstract void write(JsonWriter jsonWriter, Object object) throws IOException, IllegalAccessException;

        /**
         * Called before each write. Returning false leaves out both the member name and its value.
         */
        public abstract boolean writeField(Object object) throws IOException, IllegalAccessException;
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        public volatile Map<String, a> boundFields;
        public final ObjectConstructor<T> constructor;

        // Always fails; only the two-argument form is usable.
        public Adapter() {
            throw null;
        }

        public Adapter(ObjectConstructor<T> constructor, Map<String, a> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override // com.google.gson.TypeAdapter
        public final T read(JsonReader jsonReader) throws IOException {
            // A JSON null is consumed and yields null without constructing an instance.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            T instance = this.constructor.construct();
            if (this.boundFields == null) {
                throw null;
            }
            try {
                // Lets the checked exception be caught below.
                if (false) {
                    throw new IllegalAccessException();
                }
                jsonReader.beginObject();
                while (jsonReader.hasNext()) {
                    a boundField = this.boundFields.get(jsonReader.nextName());
                    // Unknown names, and members whose descriptor is not deserialized, are skipped
                    // whole, so extra JSON content is tolerated.
                    if (boundField == null || !boundField.deserialized) {
                        jsonReader.skipValue();
                    } else {
                        boundField.read(jsonReader, instance);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            } catch (IllegalStateException e) {
                throw new JsonSyntaxException(e);
            }
            jsonReader.endObject();
            return instance;
        }

        @Override // com.google.gson.TypeAdapter
        public final void write(JsonWriter jsonWriter, T value) throws IOException {
            if (value == null) {
                jsonWriter.nullValue();
                return;
            }
            if (this.boundFields != null) {
                jsonWriter.beginObject();
                try {
                    // Lets the checked exception be caught below.
                    if (false) {
                        throw new IllegalAccessException();
                    }
                    Iterator<a> it = this.boundFields.values().iterator();
                    while (it.hasNext()) {
                        a boundField = it.next();
                        // The name is written only together with its value, so a skipped field
                        // leaves no dangling member name.
                        if (boundField.writeField(value)) {
                            jsonWriter.name(boundField.name);
                            boundField.write(jsonWriter, value);
                        }
                    }
                    jsonWriter.endObject();
                    return;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
            throw null;
        }
    }

    /**
     * True only when the excluder rejects neither the field's declared type nor the field itself.
     * The serialize argument picks which direction is tested.
     */
    public static boolean isIncludedField(Field field, boolean serialize, Excluder excluder) {
        return (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) ? false : true;
    }

    @Override // com.google.gson.TypeAdapterFactory
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        if (Object.class.isAssignableFrom(typeToken.getRawType())) {
            throw null;
        }
        return null;
    }

    public final void bindField(e_2 boundField, Field field, TypeToken<?> typeToken, Class<?> cls) {
        throw null;
    }

    public final Field[] getFields(Class<?> cls) {
        throw null;
    }

    public final e_2 createBoundField(TypeToken<?> typeToken, Class<?> cls, Field field) {
        throw new NullPointerException();
    }

    /**
     * The state is checked first without locking, then again while holding the record's monitor,
     * because another thread may change it in between. Binding runs only under that lock and only
     * while the state is still not 2.
     */
    public final void ensureBound(e_2 boundField, TypeToken<?> typeToken, Class<?> cls) {
        if (boundField.state != 2) {
            synchronized (boundField) {
                if (boundField.state != 2) {
                    bind(boundField, typeToken, cls);
                }
                return;
            }
        }
    }

    public final void bind(e_2 boundField, TypeToken<?> typeToken, Class<?> cls) {
        try {
            Field field = boundField.field;
            // The default excluder is used here, not one supplied to the factory.
            Excluder excluder = Excluder.DEFAULT;
            boolean serialize = isIncludedField(field, true, excluder);
            boolean deserialize = isIncludedField(field, false, excluder);
            // The field is bound only when at least one direction includes it, but both flags are
            // stored either way.
            if (serialize || deserialize) {
                bindField(boundField, field, typeToken, cls);
            }
            boundField.serialized = serialize;
            boundField.deserialized = deserialize;
        } catch (Throwable th) {
            // On any failure the state is set to 1 under the monitor and all threads waiting on
            // that monitor are woken before the error is rethrown.
            synchronized (boundField) {
                boundField.state = 1;
                boundField.notifyAll();
            }
            throw th;
        }
        // Reached only when binding completed without throwing.
        boundField.setBound(true);
    }
}
