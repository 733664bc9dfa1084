/*
 * Wraps a supplier of streams over encoded image bytes and works out the rotation from EXIF on
 * demand. rotationAngle and exifOrientation stay 0 until parseMetadataIfNeeded runs. Its first
 * call opens one stream from the supplier and stores the result, and later calls return at once.
 */
package app.core;

import android.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * An encoded image as the pipeline passes it between producers (Fresco's EncodedImage): where its
 * bytes are read from, and the orientation read from them once.
 */
public final class CacheEntry {
    public final DataSourceSupplier<InputStream> inputStreamSupplier;
    /** Clockwise degrees to rotate the decoded image by (0, 90, 180 or 270). */
    public int rotationAngle;
    /** The EXIF orientation tag, 0 when the image has none. */
    public int exifOrientation;
    private boolean metadataParsed;

    public CacheEntry(DataSourceSupplier<InputStream> inputStreamSupplier) {
        this.inputStreamSupplier = inputStreamSupplier;
    }

    /** A fresh stream over the encoded bytes; the caller closes it. */
    public InputStream getInputStream() {
        return inputStreamSupplier.get();
    }

    /** Reads the EXIF orientation once; an image without EXIF (or unreadable) keeps 0. */
    public void parseMetadataIfNeeded() {
        if (metadataParsed) {
            return;
        }
        // Set before reading, so a failed or empty read is never retried on later calls.
        metadataParsed = true;
        // try-with-resources closes the stream on every exit, including the early return for a
        // null stream.
        try (InputStream in = getInputStream()) {
            if (in == null) {
                return;
            }
            exifOrientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        } catch (IOException e) {
            // An unreadable stream skips the mapping below, so both fields keep the values they
            // had before.
            return;
        }
        // Only plain rotations are mapped; mirrored orientations such as FLIP_HORIZONTAL or
        // TRANSPOSE fall to 0. Example: a ROTATE_270 tag gives 270.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAngle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAngle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAngle = 270;
                break;
            default:
                rotationAngle = 0;
        }
    }
}
