// Stand-in for ByteDance HybridKit's kit host: the side of a kit that carries its plugin registry.
package X;

public interface KitHost {
    KitPluginRegistry getPluginRegistry();
}
