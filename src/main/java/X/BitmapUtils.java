/*
 * Every reader opens its stream through open. readImageInfo decodes bounds only, and
 * calculateSampleSize turns those sizes into a sampling factor. decodeBitmap decodes with the
 * caller's options, and readRotation reads the EXIF orientation. Each of them catches IOException
 * and returns null or 0 instead of throwing.
 */
package X;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads images for the lite recorder from a file path or a content: URI.
 */
public final class BitmapUtils {
    /**
     * content: paths go through the ContentResolver, file: URIs are reduced to their path, and any
     * other string is opened directly as a file path.
     */
    static InputStream open(ContentResolver resolver, String path) throws IOException {
        if (path.startsWith("content:")) {
            return resolver.openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
    }

    /** The image's stored size (no pixels decoded), or null when it can't be read. */
    public static DecodedImage readImageInfo(ContentResolver resolver, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode builds no bitmap and only fills outWidth and
        // outHeight, so even a large image costs no pixel memory.
        options.inJustDecodeBounds = true;
        try (InputStream in = open(resolver, path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
        // A stream that is not a decodable image leaves the sizes non-positive, which also gives
        // null.
        return options.outWidth > 0 && options.outHeight > 0 ? new DecodedImage(null, options.outWidth, options.outHeight) : null;
    }

    /**
     * The largest power of two that keeps both sides at or above the requested size; 0 for an
     * unknown image size. Example: 4000x3000 for 720x1280 gives 2.
     */
    public static int calculateSampleSize(int width, int height, int reqWidth, int reqHeight) {
        if (width <= 0 || height <= 0) {
            return 0;
        }
        int sampleSize = 1;
        // Trace for 1920x1080 with a request of 480x270: 960 and 540 fit, giving 2. Then 480 and
        // 270 still fit, giving 4. At 8, 240 is below 480, so the result is 4.
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decodeBitmap(ContentResolver resolver, String path, BitmapFactory.Options options) {
        try (InputStream in = open(resolver, path)) {
            // The options come from the caller, which is where an inSampleSize from
            // calculateSampleSize goes. A failed decode returns null, just as an I/O failure does.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    /** The clockwise rotation (degrees) the image's EXIF orientation asks for; 0 when none. */
    public static int readRotation(ContentResolver resolver, String path) {
        try (InputStream in = open(resolver, path)) {
            // Flipped and transposed orientations are not among the three checked, so they give 0.
            int orientation = new ExifInterface(in).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            return orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * Skips null and already-recycled bitmaps, so calling it twice on the same bitmap is harmless.
     */
    public static void recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
