/*
 * Immutable settings copied from an ImagePipelineExperiments at construction, so later changes to
 * that experiments object are not seen here.
 */
package app.core;

public final class ImagePipelineConfig {
  public final int minBitmapCount;
  public final int maxBitmapCount;
  public final int decodeLimit;
  public final boolean resizeEnabled;
  public final boolean decodeCacheEnabled;
  public final boolean cacheOnWrite;
  public final boolean logEnabled;
  public final boolean downsampleEnabled;
  public final DecoderOptions decoderOptions;

  public ImagePipelineConfig(ImagePipelineExperiments experiments) {
    decodeCacheEnabled = experiments.decodeCacheEnabled;
    maxBitmapCount = experiments.maxBitmapCount;
    minBitmapCount = experiments.minBitmapCount;

    resizeEnabled = experiments.resizeEnabled;

    // Fixed at 2048 instead of being read from the experiments object like the other fields.
    decodeLimit = 2048;
    logEnabled = experiments.logEnabled;

    // Each config gets its own new DecoderOptions instance.
    decoderOptions = new DecoderOptions();
    cacheOnWrite = experiments.cacheOnWrite;
    downsampleEnabled = experiments.downsampleEnabled;
  }
}
