/*
 * Behaviour-free default; INSTANCE lets every config without a policy share one object.
 */
package app.core;

/**
 * Download policy used when the preload config gives none.
 */
public final class DefaultDownloadPolicy implements DownloadPolicy {
    public static final DefaultDownloadPolicy INSTANCE = new DefaultDownloadPolicy();
}
