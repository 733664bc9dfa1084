// Stand-in for the Gson converter factory of TTNet's Retrofit fork: bodies are read and written with this Gson.
package app.core;

import com.google.gson.Gson;

public final class GsonConverter implements Converter {
    public final Gson gson;

    public GsonConverter(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }
}
