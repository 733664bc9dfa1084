package X;

import java.util.Collections;
import java.util.List;

/**
 * A module started with the app. A negative priority means none was given; the start fills in the
 * module's position.
 */
public abstract class StartupModule {
    public int priority = -1;

    /** The modules that must be installed before this one. */
    public List<StartupModule> getDependencies() {
        return Collections.emptyList();
    }
}
