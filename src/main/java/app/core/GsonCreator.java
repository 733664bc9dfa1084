/*
 * Creates a new Gson instance with default settings on every invocation; calls do not share an
 * instance.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonCreator extends Lambda implements Function0 {
    public GsonCreator() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Gson();
    }
}
