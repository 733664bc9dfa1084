/*
 * Media path helpers: tell a local path from a content URI, add a trailing separator, and check
 * that a URI opens.
 */
package X;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import app.core.AppHolder;

import java.io.File;

/**
 * Paths of album media: a local file path, or a content URI the media store resolves.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** A non-empty path that names a local file rather than a content URI. */
    public static boolean isNotEmpty(String path) {
        return path != null && !path.isEmpty() && !path.startsWith("content://");
    }

    /** The directory path with a trailing separator, ready for a file name to be appended. */
    public static String normalizePath(String path) {
        // "/a/b" becomes "/a/b/" and "/a/b/" stays as it is; a null path throws
        // NullPointerException.
        return path.endsWith(File.separator) ? path : path + File.separator;
    }

    public static Uri stripPrefix(String path) {
        return Uri.parse(path);
    }

    /** Whether the content resolver can open the URI. */
    public static boolean exists(Uri uri) {
        // Try-with-resources closes the descriptor. Any failure, such as a missing item or a
        // refused permission, is caught and reported as false.
        try (ParcelFileDescriptor fd = AppHolder.application.getContentResolver().openFileDescriptor(uri, "r")) {
            return fd != null;
        } catch (Exception e) {
            return false;
        }
    }
}
