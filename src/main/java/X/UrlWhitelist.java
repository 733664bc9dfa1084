/*
 * A single instance holds a volatile domains list that is replaced whole; isAllowed returns false
 * for a null uri without consulting DomainMatcher, and otherwise returns DomainMatcher's answer
 * for the current list.
 */
package X;

import android.net.Uri;

import common.DomainMatcher;

import java.util.Collections;
import java.util.List;

/**
 * Domains whose pages fall under first-party JavaScript-interface control. Empty until domains
 * are set, so no page is allowed.
 */
public final class UrlWhitelist {
    private static final UrlWhitelist INSTANCE = new UrlWhitelist();

    public volatile List<String> domains = Collections.emptyList();

    public static UrlWhitelist get() {
        return INSTANCE;
    }

    public boolean isAllowed(Uri uri) {
        return uri != null && DomainMatcher.matches(uri, domains);
    }
}
