package X;

/**
 * WebView bridge hook of the navigation governance service.
 */
public final class NavigationBridgeHook {
}
