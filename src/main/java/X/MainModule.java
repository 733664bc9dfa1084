package X;

import app.core.ItemRegistry;

/**
 * The app's main module; its item registry publishes the module's download events.
 */
public final class MainModule extends StartupModule {
    private static final MainModule INSTANCE = new MainModule();
    private final ItemRegistry itemRegistry = new ItemRegistry();

    public static MainModule get() {
        return INSTANCE;
    }

    public ItemRegistry getItemRegistry() {
        return itemRegistry;
    }
}
