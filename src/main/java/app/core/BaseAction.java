package app.core;

/**
 * An action a feature module is handed instead of (or at the end of) an install task: why it was
 * held, or the code it failed with.
 */
public abstract class BaseAction {
}
