/*
 * Plain holder for a media item's url, name, duration, size, format and result info.
 */
package app.core;

public final class MediaMeta {
    public String url;
    public String name;
    public long duration;
    public long size;
    public String format;
    public PlayerResultInfo info;
}
