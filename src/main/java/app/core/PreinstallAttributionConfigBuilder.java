/*
 * Public mutable fields that a caller fills before passing the builder to the
 * PreinstallAttributionConfig constructor. The items list starts empty; hosts, excludedHosts and
 * source start null.
 */
package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable builder read by PreinstallAttributionConfig; enabled is always true here.
 */
public final class PreinstallAttributionConfigBuilder {
    public List<TaskScheduler> items = new ArrayList<>();
    public final boolean enabled;
    public String[] hosts;
    public String[] excludedHosts;
    public ConfigSource source;

    public PreinstallAttributionConfigBuilder(){
        enabled = true;
    }
}
