/*
 * Stateless, so one instance can serve any number of run calls.
 */
package app.core;

/**
 * Below SDK 28 hidden APIs are not restricted, so nothing is done.
 */
public final class NoopHook implements Hook {
    @Override
    public final void run() {
    }
}
