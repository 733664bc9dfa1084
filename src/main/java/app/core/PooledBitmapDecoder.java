/*
 * Decodes encoded images held in cache entries into bitmaps taken from a bitmap pool, reusing
 * 16384-byte temp buffers from a buffer pool. decodeRegionDefault and decodeRegion build options
 * through a bounds-only pass in createBitmapOptions, then call decodeInternal. decodeInternal
 * picks the pooled target bitmap, decodes a region or the whole image into it, and wraps the
 * result in a CloseableReference that returns it to the pool. decodeRegion also caps the stream at
 * n bytes and may append jpegEoi. On a RuntimeException, each entry point retries once with
 * ARGB_8888. Subclasses supply computeBitmapSize and may override decodeFromStream.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.os.Build;

import com.facebook.imagepipeline.platform.PreverificationHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Base decoder that reuses pooled bitmaps and temp buffers, with a region path and an ARGB_8888
 * retry. Subclasses compute the pool size key.
 */
public abstract class PooledBitmapDecoder implements CacheEntryBitmapDecoder {
    /**
     * Class used as the log tag when a region decode fails.
     */
    public static final Class<?> tag = PooledBitmapDecoder.class;
    /**
     * Two-byte trailer compared against the last two bytes of a JPEG entry, and appended by
     * EoiInputStream when they differ.
     */
    public static final byte[] jpegEoi = {-1, -39};

    /**
     * Source of reusable target bitmaps; decodeInternal takes one by size key and gives it back on
     * each failure path.
     */
    public final BitmapPoolType bitmapPool;
    /**
     * Pool of temp decode buffers; each decode takes one, and the finally block in decodeInternal
     * puts it back.
     */
    public final ObjectPool2<ByteBuffer> bufferPool;
    /**
     * Null below API 26, which is why decodeInternal checks it before asking about the hardware
     * config.
     */
    public final PreverificationHelper preverifier;

    /**
     * maxNumThreads sets how many buffers are preloaded; zero or a negative value preloads none.
     */
    public PooledBitmapDecoder(BitmapPoolType bitmapPool, int maxNumThreads, ObjectPool2 bufferPool) {
        // Hardware-bitmap checks exist only on API 26+. Below that, preverifier stays null and the
        // hardware config is never chosen.
        this.preverifier = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new PreverificationHelper() : null;
        this.bitmapPool = bitmapPool;
        this.bufferPool = bufferPool;

        // One 16384-byte temp buffer per decode thread is preloaded, so concurrent decodes rarely
        // allocate.
        for (int i = 0; i < maxNumThreads; i++) {
            this.bufferPool.release(ByteBuffer.allocate(16384));
        }
    }

    @Override
    public final CloseableReference<Bitmap> decodeRegionDefault(CacheEntry cacheEntry, Bitmap.Config bmConfig,
                                                                Rect region, boolean dummy) {
        // The bounds pass runs here, outside the try, so an unreadable header throws
        // IllegalArgumentException without triggering the ARGB_8888 retry.
        final BitmapFactory.Options opts = createBitmapOptions(cacheEntry, bmConfig);
        // At most one retry with ARGB_8888. The retry cannot retry again, which ends the
        // recursion.
        boolean shouldRetry = opts.inPreferredConfig != Bitmap.Config.ARGB_8888;
        try {
            // The retry calls getInputStream afresh rather than reusing this attempt's stream.
            return this.decodeInternal(cacheEntry.getInputStream(), opts, region, dummy);
        } catch (RuntimeException e) {
            // Example: an RGB_565 request that throws is decoded again with ARGB_8888; if that
            // attempt also throws, its shouldRetry is false and the error propagates.
            if (shouldRetry) {
                return this.decodeRegionDefault(cacheEntry, Bitmap.Config.ARGB_8888, region, dummy);
            } else {
                throw e;
            }
        }
    }

    @Override
    public final CloseableReference<Bitmap> decodeRegion(CacheEntry cacheEntry, Bitmap.Config bmConfig, Rect region, int n, boolean dummy) {
        // Starts true, so WEBP entries, and formats other than JPEG, PNG and WEBP, are read
        // without an appended trailer.
        boolean shouldStop = true;
        // n is the encoded length to read, and the JPEG trailer check needs n >= 2. Any colorSpace
        // set, or other formats, keep shouldStop true except the PNG orientation case.
        if ((cacheEntry.format == ImageFormatChecker.JPEG || cacheEntry.format == ImageFormatChecker.PNG ||
                cacheEntry.format == ImageFormatChecker.WEBP) && cacheEntry.colorSpace == null) {

            // Taken for every JPEG, PNG or WEBP entry, but read only in the JPEG branch.
            final BufferChunk chunk = cacheEntry.bufferRef.get();
            // With n 1000, the bytes at indexes 998 and 999 are compared: a match leaves the
            // stream as is, and a mismatch appends jpegEoi.
            if (cacheEntry.format == ImageFormatChecker.JPEG) {
                // A JPEG whose last two bytes are not jpegEoi gets them appended below.
                shouldStop = chunk.getByte(n - 2) == jpegEoi[0] && chunk.getByte(n - 1) == jpegEoi[1];
            } else if (cacheEntry.format == ImageFormatChecker.PNG && cacheEntry.orientation != 0 && cacheEntry.orientation != 3) {
                // PNG entries with an orientation other than 0 or 3 take the append path as well.
                shouldStop = false;
            }
        }
        // The bounds pass reads its own stream from the entry, fetched before the stream used for
        // decoding.
        final BitmapFactory.Options opts = createBitmapOptions(cacheEntry, bmConfig);
        InputStream inputStream = cacheEntry.getInputStream();
        // Thrown outside the try, so a null stream is never retried.
        if (inputStream == null) {
            throw new NullPointerException();
        }
        // Caps reading at n bytes when the entry holds more.
        if (cacheEntry.getLimit() > n) {
            // Example: limit 5000 with n 3000 wraps the stream to read 3000 bytes; limit 3000
            // leaves it unwrapped.
            inputStream = new LimitedInputStream(inputStream, n);
        }
        if (!shouldStop) {
            // appends the missing end-of-image marker
            inputStream = new EoiInputStream(inputStream, jpegEoi);
        }

        // Same ARGB_8888 retry as decodeRegionDefault, redoing the trailer handling.
        boolean shouldRetry = opts.inPreferredConfig != Bitmap.Config.ARGB_8888;
        try {
            return this.decodeInternal(inputStream, opts, region, dummy);
        } catch (RuntimeException e) {
            if (!shouldRetry) throw e;
            // The retry rebuilds the options, the byte cap and the trailer wrapper from the entry,
            // not from this attempt's stream.
            return this.decodeRegion(cacheEntry, Bitmap.Config.ARGB_8888, region, n, dummy);
        }
    }

    /**
     * Expects opts from createBitmapOptions, so outWidth and outHeight already hold the sampled
     * full size. Returns a reference that gives the bitmap back to bitmapPool on close, except in
     * the no-reuse fallback, which uses BitmapRecycler.
     */
    public final CloseableReference<Bitmap> decodeInternal(InputStream inputStream, BitmapFactory.Options opts,
                                                           Rect region, boolean dummy) {
        if (inputStream == null) {
            throw new NullPointerException();
        }
        // Without a region, the pooled bitmap is sized to the bounds pass result.
        int width = opts.outWidth;
        int height = opts.outHeight;
        // Region decodes are sized by the sampled region: a 400x300 region at inSampleSize 2 gives
        // 200x150.
        if (region != null) {
            width = region.width() / opts.inSampleSize;
            height = region.height() / opts.inSampleSize;
        }
        final int sdkInt = Build.VERSION.SDK_INT;
        // True only on API 26 and up, and only when the preverifier accepts the requested config
        // for a hardware bitmap.
        final boolean shouldUseHardwareBitmapConfig = sdkInt >= Build.VERSION_CODES.O && this.preverifier != null && this.preverifier.shouldUseHardwareBitmapConfig(opts.inPreferredConfig);
        Bitmap bitmap;
        // A full hardware decode takes no pooled bitmap, because hardware bitmaps are immutable
        // and can't be reuse targets.
        if (region == null && shouldUseHardwareBitmapConfig) {
            opts.inMutable = false;
            bitmap = null;
        } else {
            // Region decoding writes into a pooled software bitmap, so the hardware config is
            // swapped for ARGB_8888.
            if (region != null && shouldUseHardwareBitmapConfig) {
                opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            }
            // computeBitmapSize sees opts after any hardware-to-ARGB_8888 swap, so the size key
            // matches the config actually decoded.
            int bitmapSize = this.computeBitmapSize(width, height, opts);
            // A pool that yields null fails the decode with NullPointerException before any temp
            // buffer is taken.
            bitmap = bitmapPool.get(bitmapSize);
            if (bitmap == null) {
                throw new NullPointerException("");
            }
        }
        // Null only for the full hardware decode, which lets BitmapFactory allocate the result
        // itself.
        opts.inBitmap = bitmap;
        // dummy forces sRGB output on API 26+.
        if (sdkInt >= Build.VERSION_CODES.O && dummy) {
            opts.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
        // An empty pool falls back to a new buffer. The finally block returns it to the pool
        // either way.
        ByteBuffer byteBuffer = this.bufferPool.acquire();
        if (byteBuffer == null) {
            byteBuffer = ByteBuffer.allocate(16384);
        }
        // Set by whichever decode path runs; after the try, it is compared by identity with the
        // pooled bitmap.
        Bitmap decodedBitmap = null;
        try {
            // The buffer's backing array becomes BitmapFactory's scratch space; buffers made by
            // ByteBuffer.allocate, like the preloaded ones, are array-backed.
            opts.inTempStorage = byteBuffer.array();
            // bitmap is non-null whenever region is set, so this branch is the region case.
            if (region != null && bitmap != null) {
                boolean decoded = false;
                BitmapRegionDecoder regionDecoder = null;
                try {
                    // Resizes the pooled bitmap to the region before decoding into it.
                    bitmap.reconfigure(width, height, opts.inPreferredConfig);
                    regionDecoder = BitmapRegionDecoder.newInstance(inputStream, true);
                    // opts carries inBitmap, so the region is decoded into the reconfigured pooled
                    // bitmap.
                    decodedBitmap = regionDecoder.decodeRegion(region, opts);
                    decoded = decodedBitmap != null;
                } catch (IOException e) {
                    // Only IOException is swallowed here; runtime errors from reconfigure or
                    // decodeRegion reach the outer catches, which release the pooled bitmap.
                    AppLogger.errorFormat(tag, "Could not decode region %s, decoding full bitmap instead.", region);
                } finally {
                    // Freed whether or not the region decode worked.
                    if (regionDecoder != null) {
                        regionDecoder.recycle();
                    }
                }

                // falls back to decoding the whole image
                if (!decoded) {
                    // Rewinds for a full decode, which needs a stream that supports reset. A
                    // failed reset is only logged.
                    try {
                        inputStream.reset();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The full-image fallback passes the pooled bitmap, already reconfigured to
                    // the region size, both as opts.inBitmap and as reuse.
                    decodedBitmap = this.decodeFromStream(inputStream, opts, width, height, bitmap);
                }
            } else {
                // Rewinds before the full decode; an IOException from reset is printed, and
                // decoding goes ahead from the stream's current position.
                try {
                    inputStream.reset();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                decodedBitmap = this.decodeFromStream(inputStream, opts, width, height, bitmap);
            }
        } catch (IllegalArgumentException e) {
            // Gives the pooled bitmap back and decodes once more without reuse. That bitmap is
            // released through BitmapRecycler, and a null result rethrows the original error.
            if (bitmap != null) {
                bitmapPool.release(bitmap);
            }
            // A reset that fails here rethrows the original IllegalArgumentException, not the
            // IOException.
            try {
                inputStream.reset();
                BitmapFactory.Options fallbackOpts = new BitmapFactory.Options();
                // The fresh options drop inBitmap, the preferred config and the color space,
                // keeping only mutability and the sample size.
                fallbackOpts.inMutable = true;
                fallbackOpts.inSampleSize = opts.inSampleSize;
                Bitmap fallbackBitmap = BitmapFactory.decodeStream(inputStream, null, fallbackOpts);
                if (fallbackBitmap == null) {
                    // failed
                    throw e;
                }
                return new CloseableReference<>(fallbackBitmap, BitmapRecycler.getInstance());
            } catch (IOException inner) {
                throw e;
            }
        } catch (RuntimeException e) {
            // Any other runtime failure, from the region or the full path, releases the pooled
            // bitmap and propagates.
            if (bitmap != null) {
                bitmapPool.release(bitmap);
            }
            throw e;
        } catch (OutOfMemoryError e) {
            // Only OutOfMemoryError is handled among errors; other Errors skip straight to the
            // finally block.
            bitmapPool.release(bitmap);
            throw e;
        } finally {
            // Runs on every exit, so the acquired or newly allocated buffer always ends up in the
            // pool.
            bufferPool.release(byteBuffer);
        }

        // The decoder must have written into the pooled bitmap. A different bitmap means reuse was
        // ignored, so both are discarded and the call fails.
        if (bitmap == null || bitmap == decodedBitmap) {
            // A null bitmap means the hardware full decode; its result also goes to bitmapPool
            // when the reference closes.
            return CloseableReference.of(decodedBitmap, bitmapPool);
        }
        this.bitmapPool.release(bitmap);
        decodedBitmap.recycle();
        throw new IllegalStateException();
    }

    /**
     * Static, so both entry points and subclasses can use it. The returned options are ready for a
     * real decode, with outWidth and outHeight already scaled by the entry's sampleSize.
     */
    public static BitmapFactory.Options createBitmapOptions(CacheEntry cacheEntry, Bitmap.Config bmConfig) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = cacheEntry.sampleSize;
        // Bounds-only pass that reads the size without allocating pixels.
        options.inJustDecodeBounds = true;

        // just decode bounds
        BitmapFactory.decodeStream(cacheEntry.getInputStream(), null, options);

        // -1 means the header couldn't be parsed, so decoding fails before any bitmap is taken.
        if (options.outWidth == -1 || options.outHeight == -1) {
            // readHeader is called for its effect on the entry before the failure; its result is
            // discarded.
            MultiFormatImageDecoder.readHeader(cacheEntry);
            throw new IllegalArgumentException("");
        }
        options.inJustDecodeBounds = false;
        options.inDither = true;
        options.inPreferredConfig = bmConfig;
        // Output stays mutable, matching the pooled bitmaps it may be decoded into.
        options.inMutable = true;
        return options;
    }

    /**
     * The base version ignores w, h and reuse. Reuse already reaches the decoder through
     * options.inBitmap.
     */
    public Bitmap decodeFromStream(InputStream inputStream, BitmapFactory.Options options, int w, int h, Bitmap reuse) {
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    /**
     * Returns the size key passed to bitmapPool.get for a width x height decode.
     */
    public abstract int computeBitmapSize(int width, int height, BitmapFactory.Options opts);
}
