package app.core;

/**
 * A single abstract method, so a lambda can implement it.
 */
public interface Task4 {

    void execute();
}
