package app.core;

public interface Startable3 {

    /**
     * Neither method returns a value or declares a checked exception.
     */
    void start();

    void stop();
}
