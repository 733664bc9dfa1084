package app.core;

/**
 * One preload task an experiment hands to the preloader (IPreloaderExperiment.L); this app's
 * experiment hands out none.
 */
public final class PreloadItem {
}
