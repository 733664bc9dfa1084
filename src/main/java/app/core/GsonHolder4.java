/*
 * Builds a new default-configured Gson each time it is invoked, so every caller gets its own
 * instance.
 */
package app.core;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GsonHolder4 extends Lambda implements Function0 {
    public GsonHolder4() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return new Gson();
    }
}
