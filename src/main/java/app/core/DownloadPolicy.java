package app.core;

/**
 * How the preloader downloads, as a preload config gives it.
 */
public interface DownloadPolicy {
}
