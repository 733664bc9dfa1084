package app;

/**
 * Gives an age gate opened as an activity its content.
 */
public interface AgeGateLaunchProvider {
}
