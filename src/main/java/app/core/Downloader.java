/*
 * Contract for downloading a video to a path and registering download listeners.
 */
package app.core;

public interface Downloader {
    void download(PlayerVideoInfo info, String path);
    void registerDownloadListener(DownloadListener listener);
}
