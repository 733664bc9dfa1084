/*
 * Re-encodes JPEG input as JPEG. It decodes with a computed sample size, applies the orientation
 * from EXIF or from the rotation options through a Matrix, then compresses at the given quality or
 * at 85. needsDownsample computes the sample size the same way, so it predicts whether transcode
 * will shrink the image. A failed decode, or running out of memory during decode or encode, yields
 * result code 2.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class SimpleImageTranscoder implements Transcoder {
  public final boolean sampleEnabled;
  public final int sampleSize;

  public SimpleImageTranscoder(boolean sampleEnabled, int sampleSize) {
    this.sampleEnabled = sampleEnabled;
    this.sampleSize = sampleSize;
  }

  @Override
  public boolean canTranscode(ImageFormat imageFormat) {
    return imageFormat == ImageFormatChecker.JPEG;
  }

  @Override
  public String getIdentifier() {
    return "SimpleImageTranscoder";
  }

  @Override
  public boolean needsDownsample(ResizeOptions resizeOptions, RotationOptions rotationOptions, CacheEntry cacheEntry) {
    if (rotationOptions == null) {
      rotationOptions = RotationOptions.DEFAULT;
    }
    // When sampling is disabled this always answers false, matching transcode, which then decodes
    // at sample size 1.
    if (!sampleEnabled) return false;
    int sample = DownsampleUtil.computeSampleSize(rotationOptions, resizeOptions, cacheEntry, sampleSize);
    return sample > 1;
  }

  @Override
  public TranscodeResult transcode(CacheEntry inputStream, NonThrowingOutputStream outputStream, RotationOptions rotationOptions, ResizeOptions resizeOptions, Integer quality) {
    int computedSample = 1;
    int jpegQuality = quality != null ? quality : 85;
    if (rotationOptions == null) {
      rotationOptions = RotationOptions.DEFAULT;
    }
    if (sampleEnabled) {
      computedSample = DownsampleUtil.computeSampleSize(rotationOptions, resizeOptions, inputStream, sampleSize);
    }
    BitmapFactory.Options options = new BitmapFactory.Options();
    // A sample size of 2 makes the decoder return about 2000x1500 pixels for a 4000x3000 JPEG.
    options.inSampleSize = computedSample;
    Bitmap bitmap = null;
    try {
      bitmap = BitmapFactory.decodeStream(inputStream.openStream(), null, options);
    } catch (OutOfMemoryError e) {
      return new TranscodeResult(2);
    }
    if (bitmap == null) {
      return new TranscodeResult(2);
    }
    ArrayList rotatableFormats = ExifUtil.ROTATABLE_FORMATS;
    inputStream.resetStream();
    Bitmap resultBitmap = bitmap;
    Matrix matrix = null;
    // Formats in ROTATABLE_FORMATS use the full EXIF orientation, including the mirrored cases.
    // Any other format gets only a plain rotation by the angle read from the rotation options and
    // the input.
    if (rotatableFormats.contains(inputStream.format)) {
      int exifOrientation = ExifUtil.getExifOrientation(rotationOptions, inputStream);
      // Only orientations 2, 4, 5 and 7 build a matrix here. 2 mirrors horizontally, and 4, 5 and
      // 7 rotate by 180, 90 and -90 degrees before mirroring. Every other value leaves the bitmap
      // as decoded.
      switch (exifOrientation) {
        default:
          break;
        case 2:
          matrix = new Matrix();
          matrix.setScale(-1.0f, 1.0f);
          break;
        case 4:
          matrix = new Matrix();
          matrix.setRotate(180.0f);
          matrix.postScale(-1.0f, 1.0f);
          break;
        case 5:
          matrix = new Matrix();
          matrix.setRotate(90.0f);
          matrix.postScale(-1.0f, 1.0f);
          break;
        case 7:
          matrix = new Matrix();
          matrix.setRotate(-90.0f);
          matrix.postScale(-1.0f, 1.0f);
          break;
      }
    } else {
      int rotationAngle = ExifUtil.getRotationAngle(rotationOptions, inputStream);
      if (rotationAngle != 0) {
        matrix = new Matrix();
        matrix.setRotate(rotationAngle);
      }
    }
    try {
      // Without a transform the decoded bitmap is compressed as is
      if (matrix != null) {
        resultBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
      }
      resultBitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, outputStream);
      // Output decoded with a sample size above 1 reports 0, and a full-size decode reports 1; for
      // example, sample 2 gives 0.
      boolean unresized = computedSample > 1 ? false : true;
      return new TranscodeResult(unresized ? 1 : 0);
    } catch (OutOfMemoryError e) {
      return new TranscodeResult(2);
    } finally {
      // Both bitmaps are recycled on every exit, including after an out-of-memory error. When no
      // matrix applied, they are the same object.
      resultBitmap.recycle();
      bitmap.recycle();
    }
  }
}
