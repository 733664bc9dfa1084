package app.core;

/**
 * Starts a download of a video to a path and accepts a DownloadListener.
 */
public interface Downloader {
    void download(VideoInfo2 info, String path);
    void registerDownloadListener(DownloadListener listener);
}
