/*
 * Base postprocessor that copies a decoded bitmap into a freshly allocated one of the same size,
 * then lets subclasses alter it through onPostprocessed. process asks the BitmapCreator for the
 * target and copies pixels either directly or through a Canvas, depending on config. It returns a
 * new reference and releases its own.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.imagepipeline.nativecode.Bitmaps;

import java.util.Map;

public abstract class BitmapPostprocessor implements Postprocessor {
    /**
     * Used when the source bitmap reports no config.
     */
    public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * Hook run on the destination after each copy; empty by default.
     */
    public void onPostprocessed(Bitmap bitmap) {
    }

    @Override
    public String getName() {
        return "Unknown postprocessor";
    }

    /**
     * The map argument is ignored, and this delegates to the two-argument process.
     */
    public CloseableReference<Bitmap> process(Bitmap source, BitmapCreator bitmapCreator, Map<String, String> map) {
        return process(source, bitmapCreator);
    }

    public void copyBitmap(Bitmap destination, Bitmap source) {
        // Same config allows a direct pixel copy; otherwise draw through a canvas.
        if (destination.getConfig() == source.getConfig()) {
            Bitmaps.copyBitmap(destination, source);
        } else {
            new Canvas(destination).drawBitmap(source, 0.0f, 0.0f, null);
        }
        // Runs after either copy path, so subclasses always see the finished copy.
        onPostprocessed(destination);
    }

    @Override
    public CloseableReference<Bitmap> process(Bitmap source, BitmapCreator bitmapCreator) {
        Bitmap.Config config = source.getConfig();
        if (config == null) {
            config = DEFAULT_CONFIG;
        }
        // The target matches the source size; for example, a 640x480 source gives a 640x480
        // target.
        CloseableReference<Bitmap> bitmapRef = bitmapCreator.create(source.getWidth(), source.getHeight(), config);
        try {
            copyBitmap(bitmapRef.get(), source);
            // clone hands the caller its own reference, and the finally block then closes this
            // method's one; if copyBitmap throws, the new bitmap is released and nothing is
            // returned.
            return bitmapRef.clone();
        } finally {
            CloseableReference.close(bitmapRef);
        }
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return null;
    }
}
