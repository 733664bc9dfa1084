/*
 * Picks a transcoder in a fixed order. A non-null result from the fallback factory wins first.
 * Next, qualityOverride selects the native JPEG transcoder with 0 or SimpleImageTranscoder with 1.
 * Without an override, JPEG input gets the native transcoder and other formats get the simple one.
 * The quality level, plus a progressive flag that is always false, goes to whichever transcoder is
 * built.
 */
package app.core;

import com.facebook.imagepipeline.nativecode.NativeJpegTranscoder;

public final class TranscoderFactory implements TranscoderProvider {
  public final int qualityLevel;
  public final boolean progressive;
  public final TranscoderProvider fallbackFactory;
  public final Integer qualityOverride;

  public TranscoderFactory(
      int qualityLevel,
      TranscoderProvider fallbackFactory,
      Integer qualityOverride) {
    this.qualityLevel = qualityLevel;
    this.progressive = false;
    this.fallbackFactory = fallbackFactory;
    this.qualityOverride = qualityOverride;
  }

  @Override
  public Transcoder createTranscoder(ImageFormat imageFormat, boolean sampleEnabled) {
    Transcoder transcoder = null;
    if (fallbackFactory != null) {
      transcoder = fallbackFactory.createTranscoder(imageFormat, sampleEnabled);
      if (transcoder != null) {
        return transcoder;
      }
    }
    if (qualityOverride != null) {
      int override = qualityOverride;
      if (override == 0) {
        int level = qualityLevel;
        boolean prog = progressive;
        // With override 0, a non-JPEG format falls through to the default path below, which ends
        // with SimpleImageTranscoder.
        if (imageFormat == ImageFormatChecker.JPEG) {
          transcoder = new NativeJpegTranscoder(sampleEnabled, level, prog);
          if (transcoder != null) return transcoder;
        }
      } else if (override == 1) {
        int level = qualityLevel;
        return new SimpleImageTranscoder(sampleEnabled, level);
      } else {
        // Override values other than 0 and 1 throw IllegalArgumentException.
        throw new IllegalArgumentException("");
      }
    }
    int level = qualityLevel;
    boolean prog = progressive;
    if (imageFormat == ImageFormatChecker.JPEG) {
      transcoder = new NativeJpegTranscoder(sampleEnabled, level, prog);
      if (transcoder != null) return transcoder;
    }
    int level2 = qualityLevel;
    return new SimpleImageTranscoder(sampleEnabled, level2);
  }
}
