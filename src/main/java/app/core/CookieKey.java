/*
 * Identifies a cookie by domain, path and secure flag for use as a hash key. Domains compare
 * without regard to case using US-locale lowering, while paths compare exactly. hashCode lowers
 * the domain the same way, so keys that are equal always hash alike.
 */
package app.core;

import java.util.Locale;
import java.util.Objects;

public final class CookieKey {
    public final String domain;
    public final String path;
    public final boolean secure;

    public CookieKey(String domain, String path, boolean secure) {
        this.domain = domain;
        this.path = path;
        this.secure = secure;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CookieKey.class != obj.getClass()) {
            return false;
        }
        CookieKey cookieKey = (CookieKey) obj;
        if (this.secure != cookieKey.secure) {
            return false;
        }
        String domain = this.domain;
        // Two null domains are equal, and a null domain never equals a non-null one.
        String lowerCase = domain != null ? domain.toLowerCase(Locale.US) : null;
        String otherDomain = cookieKey.domain;
        if (!Objects.equals(lowerCase, otherDomain != null ? otherDomain.toLowerCase(Locale.US) : null)) {
            return false;
        }
        return Objects.equals(this.path, cookieKey.path);
    }

    @Override
    public final int hashCode() {
        String domain = this.domain;
        // Example: a null domain, a null path and secure true give 0*31+17 + 0*31 + 1*31 = 48.
        int hashCode = (domain == null ? 0 : domain.toLowerCase(Locale.US).hashCode()) * 31 + 17;
        String path = this.path;
        return hashCode + (path != null ? path.hashCode() : 0) * 31 + (this.secure ? 1 : 0) * 31;
    }
}
