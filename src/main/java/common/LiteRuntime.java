/*
 * One shared instance whose Env fields are volatile, so a context or executor the host sets on one
 * thread is visible to SDK code on any other.
 */
package common;

import android.content.Context;

import java.util.concurrent.ExecutorService;

/**
 * The lite video editor SDK's runtime: the environment the host hands the SDK (the app context and
 * a background executor). Both stay null until the host sets them.
 */
public final class LiteRuntime {
    public static final LiteRuntime INSTANCE = new LiteRuntime();

    public final Env env = new Env();

    public static final class Env {
        public volatile Context context;
        public volatile ExecutorService executor;
    }
}
