package app.core;

/**
 * Mutable URL result: index starts at -1 and both strings start null.
 */
public final class VideoUrlInfo {
    public String playAddr;
    public int index;
    public String url;

    public VideoUrlInfo() {
        this.index = -1;
    }
}
