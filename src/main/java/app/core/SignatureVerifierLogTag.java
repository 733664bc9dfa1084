/*
 * Provides a log tag, SignatureVerifier's Kotlin simple name, computed once when this class is
 * loaded.
 */
package app.core;

import kotlin.jvm.internal.Reflection;

public final class SignatureVerifierLogTag {
    public static final String TAG;

    static {
        // Holds SignatureVerifier's simple name, not the name of SignatureVerifierLogTag.
        TAG = Reflection.getOrCreateKotlinClass(SignatureVerifier.class).getSimpleName();
    }
}
