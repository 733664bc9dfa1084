package app.core;

import java.util.Locale;
import java.util.Objects;

/**
 * Cookie slot identity: domain compared case-insensitively, path exactly, plus the secure flag.
 */
public final class CookieKey {
    public final String domain;
    public final String path;
    public final boolean secure;

    public CookieKey(String str, String str2, boolean z) {
        this.domain = str;
        this.path = str2;
        this.secure = z;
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
        String str = this.domain;
        String lowerCase = str != null ? str.toLowerCase(Locale.US) : null;
        String str2 = cookieKey.domain;
        if (!Objects.equals(lowerCase, str2 != null ? str2.toLowerCase(Locale.US) : null)) {
            return false;
        }
        return Objects.equals(this.path, cookieKey.path);
    }

    @Override
    public final int hashCode() {
        String str = this.domain;
        // Domain is lowercased here as in equals so equal keys hash alike; null fields count as 0.
        int hashCode = (str == null ? 0 : str.toLowerCase(Locale.US).hashCode()) * 31 + 17;
        String str2 = this.path;
        return hashCode + (str2 != null ? str2.hashCode() : 0) * 31 + (this.secure ? 1 : 0) * 31;
    }
}
