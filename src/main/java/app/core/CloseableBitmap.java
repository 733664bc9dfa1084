/*
 * Holds a decoded Bitmap together with the reference-counted CloseableReference that keeps it
 * alive until close. Constructors either clone a reference passed in or pair a raw bitmap with the
 * releaser or recycler that frees it, and a null input fails with NullPointerException. Width and
 * height are reported as they look after rotation. Close drops both fields under the object's lock
 * before closing the reference, after which the dimensions read 0 and isClosed is true.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.Map;

public class CloseableBitmap extends CloseableImage {
    /**
     * Read without the lock by the size getters; volatile so they see the null written by close.
     */
    public volatile Bitmap bitmap;
    /**
     * Non-null until close runs; isClosed and cloneBitmapRef test it under the object's lock.
     */
    public CloseableReference<Bitmap> bitmapRef;
    public final Rect cropRect;
    public final Rect decodeClip;
    public final int exifOrientation;
    public final QualityInfo qualityInfo;
    public final int rotationAngle;
    /**
     * -1 when the constructor used takes no sample size.
     */
    public final int sampleSize;

    @Override
    public final int getImageType() {
        return 1;
    }

    public CloseableBitmap() {
        // Every call throws, so instances come only from the other constructors.
        throw new NullPointerException();
    }

    public CloseableBitmap(CloseableReference bitmapReference, int rotationAngle, int exifOrientation) {
        // The incoming reference is cloned rather than stored; if cloneOrNull yields null,
        // construction stops with NullPointerException.
        CloseableReference clonedRef = bitmapReference.cloneOrNull();
        if (clonedRef == null) {
            throw new NullPointerException();
        }
        this.bitmapRef = clonedRef;
        this.bitmap = (Bitmap) clonedRef.get();
        this.qualityInfo = ImageExtra.DEFAULT;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
        this.decodeClip = null;
        this.cropRect = null;
        this.sampleSize = -1;
    }

    public CloseableBitmap(Bitmap bitmap, BitmapRecycler bitmapRecycler, int rotationAngle, Rect decodeClip, Rect cropRect, int sampleSize, FormatInfo imageFormat) {
        if (bitmap == null) {
            throw new NullPointerException();
        }
        this.bitmap = bitmap;
        if (bitmapRecycler == null) {
            throw new NullPointerException();
        }
        // The raw bitmap is paired with its recycler in a new reference, which close later closes.
        this.bitmapRef = CloseableReference.of(this.bitmap, bitmapRecycler);
        this.qualityInfo = ImageExtra.DEFAULT;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = 0;
        this.decodeClip = decodeClip;
        this.cropRect = cropRect;
        this.sampleSize = sampleSize;
        this.imageFormat = imageFormat;
    }

    public CloseableBitmap(Bitmap bitmap, ObjectReleaser<Bitmap> resReleaser, QualityInfo qualityInfo, int rotationAngle) {
        this.decodeClip = null;
        this.cropRect = null;
        this.sampleSize = -1;
        if (bitmap == null) {
            throw new NullPointerException();
        }
        this.bitmap = bitmap;
        if (resReleaser == null) {
            throw new NullPointerException();
        }
        this.bitmapRef = CloseableReference.of(this.bitmap, resReleaser);
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = 0;
    }

    public CloseableBitmap(CloseableReference<Bitmap> bitmapReference, QualityInfo qualityInfo, int rotationAngle, int exifOrientation, Rect decodeClip, Rect cropRect, int sampleSize, FormatInfo imageFormat) {
        CloseableReference<Bitmap> clonedRef = bitmapReference.cloneOrNull();
        if (clonedRef == null) {
            throw new NullPointerException();
        }
        this.bitmapRef = clonedRef;
        this.bitmap = clonedRef.get();
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
        this.decodeClip = decodeClip;
        this.cropRect = cropRect;
        this.sampleSize = sampleSize;
        this.imageFormat = imageFormat;
    }

    public CloseableBitmap(CloseableReference<Bitmap> bitmapReference, QualityInfo qualityInfo, int rotationAngle, int exifOrientation, Rect decodeClip, Rect cropRect, int sampleSize, FormatInfo imageFormat, int state, Map<String, String> extras) {
        CloseableReference<Bitmap> clonedRef = bitmapReference.cloneOrNull();
        if (clonedRef == null) {
            throw new NullPointerException();
        }
        this.bitmapRef = clonedRef;
        this.bitmap = clonedRef.get();
        this.qualityInfo = qualityInfo;
        this.rotationAngle = rotationAngle;
        this.exifOrientation = exifOrientation;
        this.decodeClip = decodeClip;
        this.cropRect = cropRect;
        this.sampleSize = sampleSize;
        this.imageFormat = imageFormat;
        this.extras = extras;
        // Code 0 marks the image initial and 2 marks it completed; 1 calls applyLayoutMode and 3
        // calls applyTransform. Any other value leaves the four flags as inherited.
        if (state == 0) {
            this.isPending = false;
            this.isFailed = false;
            this.isCompleted = false;
            this.isInitial = true;
        } else if (state == 1) {
            applyLayoutMode();
        } else if (state != 2) {
            if (state == 3) {
                applyTransform();
            }
        } else {
            this.isPending = false;
            this.isFailed = false;
            this.isCompleted = true;
            this.isInitial = false;
        }
    }

    @Override
    public final QualityInfo getQualityInfo() {
        return this.qualityInfo;
    }

    @Override
    public final synchronized boolean isClosed() {
        return !(this.bitmapRef != null);
    }

    public final synchronized CloseableReference<Bitmap> cloneBitmapRef() {
        return CloseableReference.cloneOrNull(this.bitmapRef);
    }

    @Override
    public final int getWidth() {
        // A quarter turn swaps the axes: a 400x300 bitmap with rotationAngle 90, 270 or -90
        // reports width 300, while 180 leaves the remainder 0 and keeps 400. EXIF orientation 5 or
        // 7 also swaps them.
        if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
            // The volatile field is copied to a local so a concurrent close cannot null it between
            // the check and the call.
            Bitmap currentBitmap = this.bitmap;
            return currentBitmap == null ? 0 : currentBitmap.getHeight();
        }
        Bitmap currentBitmap = this.bitmap;
        return currentBitmap == null ? 0 : currentBitmap.getWidth();
    }

    @Override
    public final int getHeight() {
        // Uses the same test as getWidth, so the two getters always swap together.
        if (this.rotationAngle % 180 != 0 || this.exifOrientation == 5 || this.exifOrientation == 7) {
            Bitmap currentBitmap = this.bitmap;
            return currentBitmap == null ? 0 : currentBitmap.getWidth();
        }
        Bitmap currentBitmap = this.bitmap;
        return currentBitmap == null ? 0 : currentBitmap.getHeight();
    }

    @Override
    public final int getSizeInBytes() {
        return BitmapSizeDecoder.allocationByteCount(this.bitmap);
    }

    @Override
    public final Bitmap getUnderlyingBitmap() {
        return this.bitmap;
    }

    @Override
    public final void close() {
        CloseableReference<Bitmap> closeableReference;
        // The fields are cleared under the lock so only the first close gets the reference. It is
        // closed outside the lock; later calls find null and do nothing.
        synchronized (this) {
            closeableReference = this.bitmapRef;
            this.bitmapRef = null;
            this.bitmap = null;
        }
        if (closeableReference != null) {
            closeableReference.close();
        }
    }
}
