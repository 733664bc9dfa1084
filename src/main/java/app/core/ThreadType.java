/*
 * Two constants only; the dispatcher does the actual running.
 */
package app.core;

/**
 * Where TaskDispatcher runs a task: MAIN inline on the caller's thread, BACKGROUND on
 * ExecutorHolder's pool.
 */
public enum ThreadType {
    MAIN,
    BACKGROUND
}
