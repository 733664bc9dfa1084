/*
 * A thin wrapper over ContentResolver.update with no selection, so the provider applies the values
 * to every row under the URI.
 */
package app.core;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

/**
 * Writes values to a content provider (all rows the URI names); returns how many rows changed.
 */
public final class ProviderUpdater {
    public static int update(ContentResolver resolver, Uri uri, ContentValues values) {
        return resolver.update(uri, values, null, null);
    }
}
