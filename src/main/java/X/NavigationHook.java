package X;

/**
 * WebView navigation hook of the navigation governance service.
 */
public final class NavigationHook {
}
