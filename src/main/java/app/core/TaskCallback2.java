package app.core;

/**
 * Callback exposing an action and an integer code.
 */
public interface TaskCallback2
{
    void execute();
    int getCode();
}
