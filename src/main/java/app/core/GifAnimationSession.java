/*
 * Ties a GIF's info to a GifRenderer whose frames are fetched from the host through a
 * GifBitmapProvider bound to this session.
 */
package app.core;

public final class GifAnimationSession implements Tag {
    public final GifBitmapProvider bitmapProvider = new GifBitmapProvider(this);

    public final ImageRequestSink host;
    public GifInfo info;
    public GifRenderer renderer;

    public GifAnimationSession(ImageRequestSink host, GifInfo info) {
        this.host = host;
        this.info = info;
        renderer = new GifRenderer(info, bitmapProvider);
    }
}
