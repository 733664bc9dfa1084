/*
 * Exposes one shared settings-source object through INSTANCE; the class declares no other members.
 */
package app.core;

/**
 * The host's settings source handed to the sandbox SDK.
 */
public final class SandboxSettingsProvider {
    public static final SandboxSettingsProvider INSTANCE = new SandboxSettingsProvider();
}
