package app.core;

/**
 * Logger of the preloader, as a preload config gives it.
 */
public interface PreloadLogger {
}
