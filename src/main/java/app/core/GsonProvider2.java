/*
 * Returns a fresh Gson with default settings per invocation; no instance is cached or reused
 * across calls here.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonProvider2 extends Lambda implements Function0 {
    public GsonProvider2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Gson();
    }
}
