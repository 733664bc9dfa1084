/*
 * Classifies a URL by case-sensitive prefix: http gives 1, https 2, mdl 3 and a leading slash 4.
 * An empty URL or any other prefix gives -1.
 */
package app.core;

import android.text.TextUtils;

public final class SourceTypeResolver {
    public static int classify(String url) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (url.startsWith("http:")) {
            return 1;
        } else if (url.startsWith("https:")) {
            return 2;
        } else if (url.startsWith("mdl:")) {
            return 3;
        } else if (url.startsWith("/")) {
            return 4;
        }
        return -1;
    }
}
