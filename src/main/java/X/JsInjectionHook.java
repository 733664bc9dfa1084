package X;

/**
 * WebView hook of the JS injection monitor; it reads JsInjectionHolder.config.
 */
public final class JsInjectionHook {
}
