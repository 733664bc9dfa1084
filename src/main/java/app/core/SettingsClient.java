package app.core;

/**
 * Interface for settings client operations
 */
public interface SettingsClient {

}
