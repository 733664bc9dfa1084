package app.core;

/**
 * Callback taking no arguments and returning nothing.
 */
public interface Callback {
    void invoke();
}
