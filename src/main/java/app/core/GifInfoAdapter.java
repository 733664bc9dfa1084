/*
 * Reads frame durations from the GifInfoImpl durations array and the frame and loop counts from
 * its decoder.
 */
package app.core;

/**
 * Adapter for {@link GifInfo}.
 *
 * <p>
 * Exposes the frame durations and the frame and loop counts of a GIF.
 * </p>
 */
public final class GifInfoAdapter implements FrameDecoder {

  public final GifInfo decoder;

  public GifInfoAdapter(GifInfo decoder) {
    this.decoder = decoder;
  }

  @Override
  public final int getFrameDuration(int frameIndex) {
    // Each method casts decoder to GifInfoImpl, so any other GifInfo throws ClassCastException;
    // frameIndex must lie within the durations array.
    return ((GifInfoImpl) decoder).frameDurations[frameIndex];
  }

  @Override
  public final int getFrameCount() {
    return ((GifInfoImpl) decoder).gifDecoder.getFrameCount();
  }

  @Override
  public final int getLoopCount() {
    return ((GifInfoImpl) decoder).gifDecoder.getLoopCount();
  }
}
