package X;

/**
 * Per-thread flag of the new-architecture API calling invoker: set while a call is checked.
 */
public final class NewArchReentryGuard extends ThreadLocal<Boolean> {
}
