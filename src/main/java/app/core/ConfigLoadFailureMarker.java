/*
 * An AbstractHolder kind whose users share the single INSTANCE created when the class is
 * initialized.
 */
package app.core;

/**
 * Singleton marker holder carrying no state; use its INSTANCE.
 */
public final class ConfigLoadFailureMarker extends AbstractHolder {
    public static final ConfigLoadFailureMarker INSTANCE = new ConfigLoadFailureMarker();
}
