package X;

/**
 * Interceptor of bridge requests, registered with the bridge hook dispatcher.
 */
public class RequestHook {
}
