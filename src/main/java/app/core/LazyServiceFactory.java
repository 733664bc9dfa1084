/*
 * A single-method factory that produces one service object on demand.
 */
package app.core;

public interface LazyServiceFactory {
    /**
     * LazyServiceRegistry calls this at most once per registration, under its lock, then drops the
     * factory.
     */
    Object create();
}
