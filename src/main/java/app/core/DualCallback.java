/*
 * Callback with two no-argument triggers, a primary and a secondary.
 */
package app.core;

public interface DualCallback {
    void triggerPrimary();

    void triggerSecondary();
}
