/*
 * Creates a new SimpleImageTranscoder for every request, whatever the format, from the sampling
 * flag and the stored int.
 */
package app.core;

public final class SimpleTranscoderFactory implements TranscoderProvider {
  public final int quality;

  public SimpleTranscoderFactory(int quality) {
    this.quality = quality;
  }

  @Override
  public Transcoder createTranscoder(ImageFormat imageFormat, boolean sampleEnabled) {
    return new SimpleImageTranscoder(sampleEnabled, quality);
  }
}
