/*
 * A no-argument, no-result action, shaped like Runnable but declared as its own type.
 */
package app.core;

public interface SimpleCallback {
    void run();
}
