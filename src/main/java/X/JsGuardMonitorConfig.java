/*
 * A mutable flag that is false until a caller sets it.
 */
package X;

/**
 * Switch of the JS guard reports.
 */
public final class JsGuardMonitorConfig {
    public boolean enabled;
}
