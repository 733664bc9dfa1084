/*
 * Carries the Context it was given, alongside one LockToken2 created when the class is first
 * initialised.
 */
package app.core;

import android.content.Context;

/**
 * Wraps the given Context; holder is static and shared by all instances.
 */
public final class DatabaseContext {
    public final Context context;
    public static final LockToken2 holder = new LockToken2();

    public DatabaseContext(Context context) {
        this.context = context;
    }
}
