package app.core;

import kotlin.jvm.internal.Reflection;

public final class LogTagHolder2 {
    public static final String TAG;

    static {
        // Holds SignatureVerifier's simple name, not the name of LogTagHolder2.
        TAG = Reflection.getOrCreateKotlinClass(SignatureVerifier.class).getSimpleName();
    }
}
