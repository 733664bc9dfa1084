package app.core;

/**
 * Listener of image requests, handed to the pipeline through its config.
 */
public interface DebugInfo {
}
