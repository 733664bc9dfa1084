/*
 * Mutable description of one media source, identified by key, whose resolution starts as
 * Resolution.Undefine. MediaBundle looks sources up by key, and MediaGroupState copies their
 * timing and size fields.
 */
package app.core;

public final class MediaSource {
    public long limitSize;
    public Resolution resolution = Resolution.Undefine;
    public String filePath;
    public long startOffset;
    public long duration;
    public String key;
    public String rawKey;
    public String extraInfo;
    public String decryptionKey;
    public PlayerResultInfo info;
    public String[] urls;
}
