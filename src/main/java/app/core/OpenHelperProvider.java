package app.core;

/**
 * Provider interface for OpenHelper
 */
public interface OpenHelperProvider {
    /**
     * Supplies an OpenHelper on each call to getFactory.
     */
    OpenHelper getFactory();
}
