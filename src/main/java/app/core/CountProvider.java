package app.core;

/**
 * Declares a single method that returns an integer count.
 */
public interface CountProvider {
    int getCount();
}
