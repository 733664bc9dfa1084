package X;

/**
 * Per-thread flag of the API calling invoker: set while a monitored call is being handled.
 */
public final class ReentryGuard extends ThreadLocal<Boolean> {
}
