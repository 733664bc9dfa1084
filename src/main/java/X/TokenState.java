/*
 * Holds the context for the token read, fixed at construction, and a shared companion that cannot
 * be built elsewhere.
 */
package X;

import android.content.Context;

/**
 * One-tap login token state of the screen that starts the auto login: the context the provider
 * token is read with.
 */
public final class TokenState {
    /** The SDK's token calls are made on the companion (Kotlin extension functions of it). */
    public static final Companion Companion = new Companion();

    public final Context context;

    public TokenState(Context context) {
        this.context = context;
    }

    public static final class Companion {
        /**
         * The private constructor keeps the static Companion as the only instance.
         */
        private Companion() {
        }
    }
}
