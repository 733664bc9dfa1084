/*
 * Lazily creates one ComponentRegistry on the first getStore call and caches it in the static
 * store field, which INSTANCE's callers share.
 */
package app.core;

public final class AppContainer {
    public static final AppContainer INSTANCE;
    public static ComponentRegistry store;

    public final SdkComponents getStore() {
        ComponentRegistry registry = store;
        if (registry == null) {
            registry = new ComponentRegistry();
            store = registry;
        }

        return registry;
    }

    static {
        INSTANCE = new AppContainer();
    }
}
