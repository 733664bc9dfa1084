/*
 * Acts as a Gson TypeAdapterFactory. For each requested type, create() looks up a generated reader
 * class by name and builds it with a new GsonAdapterProvider over the same Gson. It then wraps the
 * reader in a TypeAdapter whose read goes to that reader and whose write goes to Gson's delegate.
 * A new reader and a new provider are built on every create call.
 */
package com.ss.android.ugc.aweme.gsonopt;

import X.GsonOptConfig;

import app.core.GsonAdapterProvider;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Hands out the generated reader OptJsonAdapterFor$<class name, '.' -> '$'> of a model while the Gson reflection
 * optimisation (GsonOptConfig.optFlag, GSON_OPT) is on; writing, and every class without such a reader, stays
 * with Gson's own adapters.
 */
public final class OptTypeAdapterFactory implements TypeAdapterFactory {
    public static final OptTypeAdapterFactory INSTANCE = new OptTypeAdapterFactory();
    static final String PREFIX = "com.ss.android.ugc.aweme.gsonopt.OptJsonAdapterFor$";

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        if (GsonOptConfig.optFlag == 0) {
            // Returning null tells Gson that this factory declines the type, so Gson asks the next
            // factory.
            return null;
        }
        Class<?> optClass;
        try {
            // For example, the model a.b.Outer$Inner gives the name PREFIX plus a$b$Outer$Inner,
            // and a type with no such class falls through to Gson.
            optClass = Class.forName(PREFIX + type.getRawType().getName().replace('.', '$'));
        } catch (ClassNotFoundException e) {
            return null;
        }
        final BaseAdapter opt;
        try {
            // A reader without a public constructor taking a GsonAdapterProvider, or one whose
            // constructor throws, makes the factory decline the type.
            opt = (BaseAdapter) optClass.getConstructor(GsonAdapterProvider.class).newInstance(new GsonAdapterProvider(gson));
        } catch (ReflectiveOperationException e) {
            return null;
        }
        // getDelegateAdapter skips this factory, so writing uses the adapter Gson would have
        // chosen without it, and no call loops back into create.
        final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @SuppressWarnings("unchecked")
            @Override
            public T read(JsonReader in) throws IOException {
                return (T) opt.read(in);
            }
        };
    }
}
