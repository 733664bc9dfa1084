// Stand-in for ByteDance HybridKit's kit instance implementation, with its plugin registry.
package X;

public class KitInstanceImpl implements KitInstance, KitHost {
    public final KitPluginRegistry pluginRegistry = new KitPluginRegistry();

    @Override
    public KitPluginRegistry getPluginRegistry() {
        return pluginRegistry;
    }
}
