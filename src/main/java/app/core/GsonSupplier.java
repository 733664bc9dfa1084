package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;

public final class GsonSupplier extends ArityFunction2 implements Function0 {
    public GsonSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        // Builds a new default Gson on every call.
        return new Gson();
    }
}
