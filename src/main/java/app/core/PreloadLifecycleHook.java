/*
 * A callback with no arguments and no result, run through execute.
 */
package app.core;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface PreloadLifecycleHook {

    void execute();
}
