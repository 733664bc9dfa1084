package app.core;

/**
 * Listener interface for receiving app resume/activity state changes.
 */
public interface ResumeListener {
}
