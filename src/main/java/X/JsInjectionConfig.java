package X;

/**
 * JS injection monitor part of the monitor configuration.
 */
public final class JsInjectionConfig {
    public boolean enabled;
}
