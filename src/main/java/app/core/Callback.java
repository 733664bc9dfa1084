/*
 * Declares two no-argument hooks, invoke and run, for implementers.
 */
package app.core;

public interface Callback {
    void invoke();

    void run();
}
