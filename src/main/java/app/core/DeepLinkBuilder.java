package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Set;

public abstract class DeepLinkBuilder {
    public final Context context;

    public DeepLinkBuilder(Context context2) {
        this.context = context2;
    }

    public static Uri buildDeepLink(Uri uri, int i, String str) {
        // A link is built only for i of 0 or 7 with a non-empty str. Every other input returns
        // null.
        if ((i == 0 || i == 7) && !TextUtils.isEmpty(str)) {
            String link;
            if (i != 0) {
                if (i != 7) {
                    return null;
                }
                link = "exampleapp://item?id=" + str;
            } else {
                link = "exampleapp://detail?id=" + str;
            }
            Uri.Builder buildUpon = Uri.parse(link).buildUpon();
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            if (queryParameterNames != null) {
                for (String next : queryParameterNames) {
                    // getQueryParameter returns the first value, so each repeated parameter keeps
                    // only its first value.
                    buildUpon.appendQueryParameter(next, uri.getQueryParameter(next));
                }
            }
            return buildUpon.build();
        }
        return null;
    }

    public abstract Uri parse(Uri uri);
}
