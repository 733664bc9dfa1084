package app.core;

/**
 * A preload request the CDN log reports for a video, as the preload engine lists them per bitrate.
 */
public class CdnPreloadRequest {
}
