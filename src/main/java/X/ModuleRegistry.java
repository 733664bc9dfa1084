/*
 * A shared copy-on-write set: a module added twice is kept once, and iteration works on a
 * snapshot.
 */
package X;

import app.core.ModuleRequest;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The modules registered to start with the app.
 */
public final class ModuleRegistry {
    public static final Set<ModuleRequest> modules = new CopyOnWriteArraySet<>();
}
