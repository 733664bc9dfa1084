/*
 * Subclasses supply the action, the match test, and the start and stop hooks. listener is a public
 * field that starts null until something outside assigns it.
 */
package app.core;

/**
 * A condition that holds module installs back (no network, app in the background). While started
 * it watches its condition and tells its listener when installs may go on (triggered) or must wait
 * (interrupted); a module it matches gets the filter's action instead of an install task.
 */
public abstract class ModuleFilter {
    public FilterListener listener;

    public abstract BaseAction getAction();

    /** True when the condition holds now, so the module's install has to wait. */
    public abstract boolean matches(ModuleRequest module);

    public abstract void onStart();

    public abstract void onStop();
}
