package app.core;

/**
 * Base of the task descriptions; DefaultTaskSpec is the plain one.
 */
public abstract class TaskSpec {
}
