/*
 * A zero-argument supplier that builds a new Gson with default settings on every call; no instance
 * is shared between calls.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonSupplier extends Lambda implements Function0 {
    public GsonSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new Gson();
    }
}
