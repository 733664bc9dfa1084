/*
 * Holds the single process-wide UpdateDispatcher, created eagerly when the class loads.
 */
package app.core;

public final class ManagerHolder {
    public static final UpdateDispatcher instance = new UpdateDispatcher();
}
