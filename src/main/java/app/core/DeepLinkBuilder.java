/*
 * Holds a Context for subclasses, which implement parse. A static helper rewrites an incoming Uri
 * into an app deep link, a detail link for type 0 or an item link for type 7, and copies the
 * incoming query parameters onto it.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public abstract class DeepLinkBuilder {
    public final Context context;

    public DeepLinkBuilder(Context context) {
        this.context = context;
    }

    public static Uri buildDeepLink(Uri uri, int type, String id) {
        // A link is built only for type 0 or 7 with a non-empty id. Every other input returns
        // null.
        if ((type == 0 || type == 7) && !TextUtils.isEmpty(id)) {
            String link;
            if (type != 0) {
                if (type != 7) {
                    return null;
                }
                link = "exampleapp://item?id=" + id;
            } else {
                link = "exampleapp://detail?id=" + id;
            }
            Uri.Builder builder = Uri.parse(link).buildUpon();
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames != null) {
                for (String name : queryParameterNames) {
                    // Only the first value of a repeated parameter is copied, because
                    // getQueryParameter returns the first occurrence of that name.
                    builder.appendQueryParameter(name, uri.getQueryParameter(name));
                }
            }
            return builder.build();
        }
        return null;
    }

    public abstract Uri parse(Uri uri);
}
