/*
 * Implementers decide what execute does and which number getCode reports; no default behaviour is
 * given.
 */
package app.core;

/**
 * Callback exposing an action and an integer code.
 */
public interface ScheduledTaskContext
{
    void execute();
    int getCode();
}
