/*
 * Static helpers for language resources: a lazily resolved memory cache, the current language from
 * LocaleProvider, and a stream reader that closes its input.
 */
package X;

import app.core.LocaleProvider;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.io.ByteStreamsKt;

/**
 * The language resources' helpers: the resource memory cache (made on first use), the app's language and reading a
 * stream's bytes.
 */
public final class CacheHolder {
    /**
     * Resolved on the first getValue call; later calls return the same MemoryCache.INSTANCE.
     */
    public static final Lazy<MemoryCache> holder = LazyKt.lazy(() -> MemoryCache.INSTANCE);

    private CacheHolder() {
    }

    /** The language of the locale the app runs in (e.g. "en", "id"). */
    public static String language() {
        return LocaleProvider.getLanguage(LocaleProvider.getLocale());
    }

    /** All bytes of the stream, which is closed after; null for no stream. */
    public static byte[] readBytes(InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        try {
            return ByteStreamsKt.readBytes(in);
        } finally {
            // The finally block closes the stream even when reading throws.
            in.close();
        }
    }
}
