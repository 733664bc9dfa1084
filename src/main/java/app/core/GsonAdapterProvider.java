/*
 * Wraps a Gson instance and returns its type adapters, looked up by Class for plain types or by
 * TypeToken for generic ones such as List<String>.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

public final class GsonAdapterProvider {
    /**
     * Public and mutable, so reassigning it changes which Gson serves later lookups.
     */
    public Gson gson;

    public GsonAdapterProvider(Gson gson) {
        this.gson = gson;
    }

    public final <T> TypeAdapter<T> getAdapter(Class<T> type) {
        return gson.getAdapter(type);
    }

    public final <T> TypeAdapter<T> getAdapterFor(TypeToken<T> typeHolder) {
        return gson.getAdapter(typeHolder);
    }
}
