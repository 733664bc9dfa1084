/*
 * Turns a video share link on a known share domain into a deep link: it drops the query and
 * fragment, matches an https URL with an optional share segment, an @ path and a video id, and
 * passes that id to DeepLinkBuilder.buildDeepLink; anything else yields null.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VideoShareLinkHandler extends DeepLinkBuilder {

    public VideoShareLinkHandler(Context context) {
        super(context);
    }

    @Override
    public final Uri parse(Uri uri) {
        for (String host : ShareDomains.DOMAINS) {
            // The first domain equal to the URI's host decides the result; later domains are not
            // tried.
            if (TextUtils.equals(host, uri.getHost())) {
                // An empty domain entry, or a bare host with no path and no query parameters, is
                // rejected early.
                if (TextUtils.isEmpty(host) || (
                        (TextUtils.equals(uri.getPath(), "/")
                                || TextUtils.isEmpty(uri.getPath()))
                                && uri.getQueryParameterNames().isEmpty())) {
                    return null;
                }

                String link = "";
                String uriString = uri.toString();
                if (!TextUtils.isEmpty(uriString)) {
                    Uri uri2 = Uri.parse(uriString);
                    if (!uri2.isOpaque()) {
                        // For a hierarchical URI only scheme, encoded authority and encoded path
                        // are kept.
                        uriString = uri2.getScheme() + "://" + uri2.getEncodedAuthority() + uri2.getEncodedPath();
                    }
                    link = uriString;
                }
                Matcher matcher = Pattern.compile("https://" + host + "/" + "(?:share/)?@.*/video/(\\w+)/?").matcher(link);
                if (matcher.find()) {
                    return DeepLinkBuilder.buildDeepLink(uri, 0, matcher.group(1));
                }
                return null;
            }
        }
        return null;
    }

}
