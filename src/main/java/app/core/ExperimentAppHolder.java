/*
 * Shared static state: one process-wide Application reference and one initialized flag.
 */
package app.core;

import android.app.Application;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExperimentAppHolder {

    public static volatile Application application = null;

    public static final AtomicBoolean initialized = new AtomicBoolean(false);
}
