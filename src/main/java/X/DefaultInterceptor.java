package X;

/**
 * The WebView monitor's interceptor when the config names none.
 */
public final class DefaultInterceptor {
}
