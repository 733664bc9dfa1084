/*
 * Compares a URI host with a list of domain entries, ignoring case.
 */
package common;

import android.net.Uri;

import java.util.List;
import java.util.Locale;

/**
 * Tells whether a URI's host is one of the listed domains or a subdomain of one.
 */
public final class DomainMatcher {
    private DomainMatcher() {
    }

    public static boolean matches(Uri uri, List<String> domains) {
        String host = uri.getHost();
        // A missing or empty host, or a null list, gives false; null or empty entries are skipped.
        if (host == null || host.isEmpty() || domains == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        for (String domain : domains) {
            if (domain == null || domain.isEmpty()) {
                continue;
            }
            String d = domain.toLowerCase(Locale.US);
            // An entry with a leading dot matches hosts ending in it, and also the bare name after
            // the dot. A plain entry matches itself, or any host ending in a dot followed by it. A
            // longer name that merely ends in the same letters without that dot does not match.
            if (d.startsWith(".") ? host.endsWith(d) || host.equals(d.substring(1))
                    : host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }
}
