/*
 * Names the start kinds that a task's run condition is checked against.
 */
package X;

/** How the process was started; a task runs for ALL or for the one matching the current start. */
public enum StartUpType {
    ALL,
    FOREGROUND,
    BACKGROUND
}
