// Stand-in for the platform decoder of ByteDance's Fresco fork (its pooled ART/Oreo decoders are not in this build): decodes an encoded image with android.graphics.BitmapFactory; the bitmap is recycled when its last reference closes.
package com.facebook.imagepipeline.platform;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;

import app.core.BitmapRecycler;
import app.core.CacheEntry;
import app.core.CloseableReference;

import java.io.IOException;
import java.io.InputStream;

public class PlatformDecoder {
    /**
     * Decodes the whole image (regionToDecode: the part to keep, null for all) with the given config and,
     * from API 26, colour space. Throws IllegalStateException when the bytes are no image.
     */
    public CloseableReference<Bitmap> LB(CacheEntry encodedImage, Bitmap.Config bitmapConfig, Rect regionToDecode, ColorSpace colorSpace) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = bitmapConfig;
        if (colorSpace != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            options.inPreferredColorSpace = colorSpace;
        }
        Bitmap bitmap;
        try (InputStream in = encodedImage.getInputStream()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the encoded image", e);
        }
        if (bitmap == null) {
            throw new IllegalStateException("not a decodable image");
        }
        if (regionToDecode != null) {
            Bitmap region = Bitmap.createBitmap(bitmap, regionToDecode.left, regionToDecode.top, regionToDecode.width(), regionToDecode.height());
            if (region != bitmap) {
                bitmap.recycle();
                bitmap = region;
            }
        }
        return CloseableReference.of(bitmap, BitmapRecycler.getInstance());
    }
}
