package app.core;

/**
 * How a preload is made (its priority policy); the preload engine takes it with each request.
 */
public class PreloadParams {
}
