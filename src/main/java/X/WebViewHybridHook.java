package X;

/**
 * WebView hook that applies HookRegistry's hooks to hybrid pages.
 */
public final class WebViewHybridHook {
}
