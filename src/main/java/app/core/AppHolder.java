/*
 * Static slot for the Application; it is null until set, so ApmCacheDirs and other readers fail if
 * they run earlier.
 */
package app.core;

import android.app.Application;

/**
 * The running Application, set by MiniApplication.attachBaseContext before the start-up tasks that
 * read it are dispatched.
 */
public final class AppHolder {
    public static Application application;
}
