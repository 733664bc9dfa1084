/*
 * Holds one GuardConfig created with its default values.
 */
package app.core;

public final class ConfigHolder {
    public final GuardConfig config = new GuardConfig();
}
