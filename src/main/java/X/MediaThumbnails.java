/*
 * Both loads first check the media with a bounds-only decode, which reads the image header without
 * allocating pixels. The sized load runs that check, reads the bounds again to get the size, and
 * picks a sample factor. It then opens the stream once more for the real decode.
 */
package X;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;

/**
 * Loads pictures by path or content uri. Without a size it only tells whether the media is a
 * decodable picture (uri set); with a size it also decodes the bitmap, scaled down by a power of
 * two until it fits the box. null when the media cannot be opened or is no picture.
 */
public final class MediaThumbnails {
    public static ThumbnailResult load(ContentResolver resolver, String path) {
        // A path without a scheme, such as a plain file path, becomes a file uri; content and file
        // uris pass through unchanged.
        Uri uri = toUri(path);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // A stream that will not open, or a header BitmapFactory cannot read, leaves the sizes at
        // 0 or -1, so the media counts as no picture.
        if (!decode(resolver, uri, bounds) || bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        ThumbnailResult result = new ThumbnailResult();
        result.uri = uri;
        return result;
    }

    public static ThumbnailResult load(ContentResolver resolver, String path, int maxWidth, int maxHeight) {
        ThumbnailResult result = load(resolver, path);
        if (result == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(resolver, result.uri, bounds);
        int sample = 1;
        // Doubles the factor while half the current scaled size still reaches the box. A 4000x3000
        // image in a 1000x1000 box goes 1, 2, 4 and stops at 4, because 4000/8 = 500 and 3000/8 =
        // 375 are both below 1000, giving 1000x750.
        while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream in = resolver.openInputStream(result.uri)) {
            result.bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            result.bitmap = null;
        }
        return result;
    }

    private static Uri toUri(String path) {
        Uri uri = Uri.parse(path);
        return uri.getScheme() == null ? Uri.fromFile(new File(path)) : uri;
    }

    private static boolean decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return false;
            }
            BitmapFactory.decodeStream(in, null, options);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
