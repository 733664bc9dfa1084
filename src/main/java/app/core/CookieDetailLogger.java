/*
 * Records a summary of selected cookies into a Keva repo, keyed by cookie name. A cookie is
 * recorded only when the shared cookie config enables detail logging and lists the cookie's name
 * among its log keys. Each summary is a compact JSON string holding the request host and path, an
 * MD5 of the value, and the cookie's domain, path, secure flag and expiry. It then raises
 * hasPendingLog.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

import java.net.URI;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import okio.ByteString;

import org.json.JSONObject;

public final class CookieDetailLogger {
    public final Keva keva = KevaImpl.getRepo("ttnetCookieDetailRepo", 1);
    /**
     * Starts true and is set true again after each stored summary, so it signals that entries may
     * be waiting.
     */
    public final AtomicBoolean hasPendingLog = new AtomicBoolean(true);
    public volatile JSONObject cachedDetail = null;

    public final void logCookieDetail(Cookie cookie, URI uri) {
        String substring;
        if (uri != null) {
            CookieShareConfig cookieShareConfig = CookieConfigHolder.instance;
            // Both gates read the shared repo on every call, so changes to the config take effect
            // on the next cookie without a restart.
            if (cookieShareConfig.repo.getBoolean("cookie_detail_log_enabled", false)) {
                String str = cookie.name;
                if (!TextUtils.isEmpty(str) && cookieShareConfig.repo.getStringSet("cookie_log_keys", new HashSet()).contains(str)) {
                    String host = CookieUrlUtils.getHost(uri);
                    String path = uri.getPath();
                    boolean empty = TextUtils.isEmpty(cookie.value);
                    try {
                        if (!empty) {
                            // The raw value is never stored: it is hashed to lowercase hex MD5,
                            // and an empty value becomes "-" in the output.
                            substring = ByteString.encodeUtf8(cookie.value).md5().hex();
                        } else {
                            substring = null;
                        }
                    } catch (Throwable th) {
                        // If hashing throws, the value's length is used instead, for example "12"
                        // for a 12-character value.
                        substring = String.valueOf(cookie.value.length());
                    }
                    String str3 = cookie.domain;
                    String str4 = cookie.path;
                    boolean z = cookie.secure;
                    long j = cookie.expiresAt;
                    // A positive expiresAt becomes the milliseconds left until expiry, which is
                    // negative once past. Zero or negative values pass through unchanged, so a
                    // session cookie with expiresAt 0 gets age 0.
                    long currentTimeMillis = j > 0 ? j - System.currentTimeMillis() : j;
                    long j2 = cookie.expiresAt;
                    // Null strings are written as "-", and JSONObject.quote adds quotes and
                    // escapes, so the result is always valid JSON. Example:
                    // {"r_host":"a.com","r_path":"/","v_md5":"-","domain":"a.com","path":"/","sec":false,"age":0,"exp_t":0}.
                    String detail = new StringBuilder("{\"r_host\":").append(JSONObject.quote(host == null ? "-" : host))
                            .append(",\"r_path\":").append(JSONObject.quote(path == null ? "-" : path))
                            .append(",\"v_md5\":").append(JSONObject.quote(substring == null ? "-" : substring))
                            .append(",\"domain\":").append(JSONObject.quote(str3 == null ? "-" : str3))
                            .append(",\"path\":").append(JSONObject.quote(str4 == null ? "-" : str4))
                            .append(",\"sec\":").append(z)
                            .append(",\"age\":").append(currentTimeMillis)
                            .append(",\"exp_t\":").append(j2).append("}").toString();
                    if (!TextUtils.isEmpty(detail)) {
                        try {
                            // Storing under the cookie name replaces any earlier summary for the
                            // same name. A failure here leaves hasPendingLog unchanged.
                            this.keva.storeString(cookie.name, detail);
                            this.hasPendingLog.set(true);
                        } catch (Throwable th2) {
                        }
                    }
                }
            }
        }
    }
}
