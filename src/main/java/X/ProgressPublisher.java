package X;

/**
 * Receives the progress of setting a live wallpaper; handed over through
 * ILiveWallpaperService.setProgressPublisher.
 */
public interface ProgressPublisher {
}
