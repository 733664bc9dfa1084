// Stand-in for ByteDance HybridKit's kit instance (a created Lynx/Web container).
package X;

public interface KitInstance {
}
