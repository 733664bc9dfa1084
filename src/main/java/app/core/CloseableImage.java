/*
 * Base class for pipeline images. Subclasses supply the type, quality, size, closed state and
 * close, while this class keeps the format, an extras map and four load-state flags.
 * applyLayoutMode and applyTransform each set exactly one flag and clear the other three. Nothing
 * in this class sets states 0 or 2.
 */
package app.core;

import android.graphics.Bitmap;

import java.io.Closeable;
import java.util.Map;

/**
 * A decoded image the pipeline hands out and caches (Fresco's CloseableImage); CloseableBitmap is
 * the still-image kind. Closing releases what it holds.
 */
public abstract class CloseableImage implements Closeable {
    public FormatInfo imageFormat;
    public Map<String, String> extras;
    // Where the image's load stands: initial (state 0), pending (1), completed (2) or failed (3).
    public boolean isInitial;
    public boolean isPending;
    public boolean isCompleted;
    public boolean isFailed;

    /** The kind of image: 1 for a still bitmap. */
    public abstract int getImageType();

    public abstract QualityInfo getQualityInfo();

    public abstract boolean isClosed();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getSizeInBytes();

    /** The bitmap behind a still image; null for kinds that have none. */
    public Bitmap getUnderlyingBitmap() {
        return null;
    }

    @Override
    public abstract void close();

    /** State 1: the load is pending. */
    public final void applyLayoutMode() {
        // Writing all four flags every time leaves exactly one of them true, whatever state came
        // before.
        isInitial = false;
        isPending = true;
        isCompleted = false;
        isFailed = false;
    }

    /** State 3: the load failed. */
    public final void applyTransform() {
        // Like applyLayoutMode, this overwrites every flag, so a pending load moves straight to
        // failed with no stale pending flag.
        isInitial = false;
        isPending = false;
        isCompleted = false;
        isFailed = true;
    }
}
