package app.core;

/**
 * ProxyServiceLocator calls create() at most once and then removes the factory.
 */
public interface ServiceFactory<T> {
    T create();
}
