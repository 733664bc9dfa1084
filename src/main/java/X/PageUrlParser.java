package X;

import android.net.Uri;

/**
 * Splits a page URL for reporting; a null URL gives empty parts.
 */
public final class PageUrlParser {
    private PageUrlParser() {
    }

    public static PageUrlInfo parse(String url) {
        if (url == null) {
            return new PageUrlInfo("", "");
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // A url with no host, such as "abc", gives host ""; an opaque one, such as "mailto:x",
        // also gives path "".
        return new PageUrlInfo(host == null ? "" : host, path == null ? "" : path);
    }
}
