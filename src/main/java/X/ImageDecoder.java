/*
 * Reads the image's size first, chooses a sample size, decodes once with those options, then crops
 * in the sampled space. Each failure returns null: unreadable image info, an IOException while
 * opening or decoding, or a decode that yields no bitmap.
 */
package X;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image for the lite recorder at a power-of-two sample size that keeps it at or above
 * maxWidth x maxHeight (sampleSize, when positive, is used as given), optionally cut to crop and
 * decoded in config, mutable when asked.
 */
public final class ImageDecoder {
    public static DecodedImage decode(ContentResolver resolver, String path, Rect crop, int maxWidth, int maxHeight,
                                      Bitmap.Config config, int sampleSize, boolean mutable) {
        DecodedImage info = BitmapUtils.readImageInfo(resolver, path);
        if (info == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A positive sampleSize always wins; otherwise the computed value is used, floored at 1 so
        // a zero or negative result still decodes at full size.
        options.inSampleSize = sampleSize > 0 ? sampleSize
            : Math.max(1, BitmapUtils.calculateSampleSize(info.width, info.height, maxWidth, maxHeight));
        if (config != null) {
            options.inPreferredConfig = config;
        }
        options.inMutable = mutable;
        Bitmap bitmap;
        try (InputStream in = BitmapUtils.open(resolver, path)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (crop != null && !crop.isEmpty()) {
            // The crop is given in original pixels, so each edge is divided by the sample size;
            // for example, with sample 2, a 400x300 crop at 100,50 becomes 200x150 at 50,25. The
            // division rounds down, and a crop that reaches past the decoded edges makes
            // createBitmap throw IllegalArgumentException.
            Bitmap cropped = Bitmap.createBitmap(bitmap, crop.left / options.inSampleSize, crop.top / options.inSampleSize,
                crop.width() / options.inSampleSize, crop.height() / options.inSampleSize);
            // createBitmap can return the source itself when the crop covers the whole bitmap, and
            // recycling it then would destroy the result.
            if (cropped != bitmap) {
                bitmap.recycle();
            }
            bitmap = cropped;
        }
        // Width and height are taken from the final bitmap, so they reflect sampling and cropping,
        // not the original image's size.
        return new DecodedImage(bitmap, bitmap.getWidth(), bitmap.getHeight());
    }
}
