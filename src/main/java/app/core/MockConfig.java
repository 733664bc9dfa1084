/*
 * A one-method interface; enable reports whether the mock is on.
 */
package app.core;

/**
 * A local-test mock of the AB/settings config; while enabled it replaces the served values.
 */
public interface MockConfig {
    boolean enable();
}
