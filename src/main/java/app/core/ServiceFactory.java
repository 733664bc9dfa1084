package app.core;

/**
 * ServiceLocator3 calls create() at most once and then removes the factory.
 */
public interface ServiceFactory<T> {
    T create();
}
