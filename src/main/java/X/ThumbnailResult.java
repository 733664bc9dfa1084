/*
 * A mutable holder; bitmap stays null when only the uri is filled in.
 */
package X;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * A loaded picture: its uri, and its bitmap when a size was asked for.
 */
public class ThumbnailResult {
    public Uri uri;
    public Bitmap bitmap;
}
