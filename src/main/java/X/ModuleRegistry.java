package X;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The modules registered to start with the app.
 */
public final class ModuleRegistry {
    public static final Set<StartupModule> modules = new CopyOnWriteArraySet<>();
}
