/*
 * Single no-argument callback; CrashState keeps a list of these in hooks.
 */
package app.core;

public interface CrashObserver {
    void onCrash();
}
