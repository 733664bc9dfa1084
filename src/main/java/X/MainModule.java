/*
 * A singleton module request named "main". getItemRegistry hands out the eventSink it inherits
 * from ModuleRequest, so every caller gets the same registry.
 */
package X;

import app.core.ItemRegistry;
import app.core.ModuleRequest;

/**
 * The app's main module: it ships with the app, so it is ready from the start; its item registry
 * publishes the module's download events.
 */
public final class MainModule extends ModuleRequest {
    private static final MainModule INSTANCE = new MainModule();

    public static MainModule get() {
        return INSTANCE;
    }

    @Override
    public String getName() {
        return "main";
    }

    public ItemRegistry getItemRegistry() {
        return eventSink;
    }
}
