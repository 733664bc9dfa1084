package app.core;

// Functional interface
public interface Callback {
    /**
     * Takes and returns nothing; any outcome must come through side effects.
     */
    void run();
}
