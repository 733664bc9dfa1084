/*
 * Static helpers that walk the url list of an ImageUrlModel and, for each entry, parse it to a Uri
 * and hand it to an ImageCache eviction call: memory only, disk only, or evictFromCache. A null
 * model, or one whose isEmpty2 returns true, leaves the cache untouched. Entries are evicted in
 * list order.
 */
package app.core;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImageCacheEvictor {
    public static void evictFromMemoryCache(ImageCache imageCache, ImageUrlModel imageUrlModel) {
        if (imageUrlModel != null && !imageUrlModel.isEmpty2()) {
            // urls must be an ArrayList of strings for this cast, and each element is passed to
            // Uri.parse as is.
            Iterator<String> it = ((ArrayList<String>) (ArrayList) imageUrlModel.urls).iterator();
            while (it.hasNext()) {
                imageCache.evictFromMemoryCache(Uri.parse(it.next()));
            }
        }
    }

    public static void evictFromDiskCache(ImageCache imageCache, ImageUrlModel imageUrlModel) {
        if (imageUrlModel != null && !imageUrlModel.isEmpty2()) {
            Iterator<String> it = ((ArrayList<String>) (ArrayList) imageUrlModel.urls).iterator();
            while (it.hasNext()) {
                imageCache.evictFromDiskCache(Uri.parse(it.next()));
            }
        }
    }

    public static void evictFromCache(ImageCache imageCache, ImageUrlModel imageUrlModel) {
        if (imageUrlModel != null && !imageUrlModel.isEmpty2()) {
            Iterator<String> it = ((ArrayList<String>) (ArrayList) imageUrlModel.urls).iterator();
            while (it.hasNext()) {
                imageCache.evictFromCache(Uri.parse(it.next()));
            }
        }
    }
}
