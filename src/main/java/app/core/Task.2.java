/*
 * Abstract unit of work whose subclasses put their action in execute.
 */
package app.core;

public abstract class Task {
    public abstract void execute();
}
