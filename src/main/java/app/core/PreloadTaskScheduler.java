package app.core;

/**
 * Runs the preloader's tasks, as a preload config gives it (TaskScheduler is the pre-install
 * attribution scheduler, another thing).
 */
public interface PreloadTaskScheduler {
}
