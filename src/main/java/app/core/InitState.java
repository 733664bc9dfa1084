/*
 * Global initialization flag, volatile so every thread sees the latest write.
 */
package app.core;

public final class InitState {
    public static volatile boolean initialized = false;
}
