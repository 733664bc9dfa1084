// Stand-in for ByteDance HybridKit's plugin registry: the plugin classes a kit instance loads.
package X;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class KitPluginRegistry {
    public final Set<Class<?>> plugins = new LinkedHashSet<>();

    public void registerPlugins(Collection<? extends Class<?>> pluginClasses) {
        plugins.addAll(pluginClasses);
    }
}
