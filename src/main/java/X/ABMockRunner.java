/*
 * Wraps the AB mock initialiser as a Kotlin Function0, so a task runner can call it and read back
 * a Boolean success flag.
 */
package X;

import android.content.Context;

import app.core.AbMockInitializer;

import kotlin.jvm.functions.Function0;

/**
 * The body of ABMockInitTask: initialises the AB mock config center (AbMockInitializer) and
 * answers whether it did.
 */
public final class ABMockRunner implements Function0<Boolean> {
    public final Context context;

    public ABMockRunner(Context context) {
        this.context = context;
    }

    @Override
    public Boolean invoke() {
        // The Boolean is the result of AbMockInitializer.init(), boxed as Function0 requires.
        return AbMockInitializer.init();
    }
}
