/*
 * Keeps HTTP cookies in memory, grouped by a CookieKey of domain, path and host-only flag, and
 * mirrors each one into a Keva repo as encoded bytes under a pipe-joined key. The constructor
 * rebuilds the groups from the repo and erases entries it can't restore. getCookies matches groups
 * against a request URI under the read lock, then purges expired cookies from memory and repo
 * under the write lock; saveCookie writes or erases the repo entry and updates the group under the
 * write lock. getCookies and saveCookie touch cookieMap only while holding lock.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.impl.SerializableHttpCookie;
import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Cookie store backed by Keva, with cookies grouped in memory by domain, path and host-only flag.
 */
public final class CookieStore {
    /**
     * Regex form for String.split, since a bare pipe is a regex alternation; buildKey writes the
     * literal pipe.
     */
    private static final String COL_DIVIDER = "\\|";
    public final CookieConfig2 cookiePolicy = CookieDefaults.DEFAULT;
    /**
     * LinkedHashMap keeps groups in insertion order, which sets the order of cookies across groups
     * in the header getCookies builds.
     */
    public final Map<CookieKey, Set<Cookie>> cookieMap = new LinkedHashMap<>();
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final Keva repo = KevaImpl.getRepo("ttnetKevaCookieStorage", 1);
    public static String storageTag;
    /**
     * True only when the constructor restored at least one cookie and every stored entry with a
     * value was restored.
     */
    public boolean migrated = false;

    public CookieStore() {
        try {
            // If the repo is empty or getAll throws, the store starts empty and migrated stays
            // false.
            Map<String, ?> cookies = repo.getAll();
            if (cookies == null || cookies.isEmpty()) {
                return;
            }
            // Set when any stored entry could not be restored
            int err = 0;

            for (Map.Entry<String, ?> entry : cookies.entrySet()) {
                if (entry == null) {
                    continue;
                }
                Object obj = entry.getValue();
                if (obj == null) {
                    continue;
                }
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    try {
                        String domain;
                        String path;
                        String cookieName;
                        boolean secure;
                        SerializableHttpCookie cookie = null;
                        // Limit -1 keeps trailing empty fields, so a key with an empty last field
                        // still splits into four parts.
                        String[] arr = key.split(COL_DIVIDER, -1);
                        if (arr.length == 4) {
                            domain = arr[0].isEmpty() ? null : arr[0];
                            path = arr[1].isEmpty() ? null : arr[1];
                            cookieName = arr[2].isEmpty() ? null : arr[2];
                            // The last field is the flag buildKey wrote from hostOnly; only "1"
                            // sets it, so here secure carries the host-only flag.
                            secure = arr[3].isEmpty() ? false : arr[3].equalsIgnoreCase("1");
                            // Entries lacking a domain or name can't be rebuilt and are erased
                            // from the repo.
                            if (TextUtils.isEmpty(domain) || TextUtils.isEmpty(cookieName)) {
                                repo.erase(key);
                            } else {
                                try {
                                    // A decode failure leaves cookie null, which leads to the
                                    // erase below.
                                    cookie = SerializableHttpCookie.decode(domain, path, cookieName, secure, (byte[]) obj);
                                } catch (Throwable ignore) {
                                }
                                if (cookie != null) {
                                    CookieKey ckey = new CookieKey(domain, path, secure);
                                    Set<Cookie> cks = cookieMap.get(ckey);
                                    if (cks == null) {
                                        cks = new HashSet<>();
                                        cookieMap.put(ckey, cks);
                                    }
                                    // The restored cookie joins the set for its group, and
                                    // continue skips the error mark below.
                                    cks.add(cookie.cookie);
                                    continue;
                                }
                                repo.erase(key);
                            }
                        } else {
                            // Keys that don't split into exactly four fields are erased.
                            repo.erase(key);
                        }
                    } catch (Throwable ignore) {
                    }
                }
                // Reached for empty keys, erased entries and swallowed errors; any one of these
                // keeps migrated false.
                err = 1;
            }

            if (!cookieMap.isEmpty() && err == 0) {
                migrated = true;
            }
        } catch (Throwable ex) {
        }
    }

    // Storage key: domain|path|name|host-only flag
    public static String buildKey(Cookie cookie) {
        StringBuilder sb = new StringBuilder(32);
        sb.append(cookie.domain).append("|").append(cookie.path).append("|").append(cookie.name).append("|").append(cookie.hostOnly ? "1" : "0");
        return sb.toString();
    }

    /**
     * Builds a Cookie header value from every unexpired cookie whose group matches the URI's host
     * and path, leaving out secure cookies unless the scheme is https. Returns null for a null
     * URI, an empty host or no matches; with a paramMap, a clone of each attached cookie is also
     * recorded.
     */
    public final String getCookies(URI uri, ParamMap paramMap) {
        if (uri == null) {
            return null;
        } else {
            String host = UriUtils.getHost(uri);
            if (TextUtils.isEmpty(host)) {
                return null;
            } else {
                List<String> cookiesToAttach = new ArrayList<>();
                Set<CookieKey> keysToRemove = null;
                // Expired cookies are only noted during the scan because a thread holding a
                // ReentrantReadWriteLock read lock can't acquire the write lock; removal waits
                // until the read lock is released.
                lock.readLock().lock();

                try {
                    Iterator entryIterator = cookieMap.entrySet().iterator();

                    while (entryIterator.hasNext()) {
                        Map.Entry<CookieKey, Set<Cookie>> entry = (Map.Entry) entryIterator.next();
                        CookieKey HttpCookie = entry.getKey();
                        Set<Cookie> eCookies = entry.getValue();
                        if (eCookies == null || eCookies.isEmpty()) {
                            continue;
                        }

                        String testHost = host;
                        String cDomain = HttpCookie.domain;
                        boolean secure = HttpCookie.secure;
                        boolean match;
                        if (TextUtils.isEmpty(cDomain) || TextUtils.isEmpty(testHost)) {
                            match = false;
                        } else {
                            testHost = testHost.toLowerCase(Locale.US);
                            String domainStr = cDomain.toLowerCase(Locale.US);
                            // A non-host-only group gets a leading dot so subdomains match: domain
                            // d becomes .d, which matches host x.d through endsWith and host d
                            // itself through the equals check.
                            if (!secure && !domainStr.startsWith(".")) {
                                domainStr = "." + domainStr;
                            }

                            if (domainStr.startsWith(".")) {
                                match = testHost.endsWith(domainStr) || domainStr.equals("." + testHost);
                            } else {
                                // A host-only group without a leading dot needs an exact host
                                // match, so x.d won't match domain d.
                                match = testHost.equals(domainStr);
                            }
                        }

                        if (match) {
                            String uriStr = HttpCookie.path;
                            String applyPath = uri.getPath();
                            if (TextUtils.isEmpty(uriStr)) {
                                uriStr = "/";
                            }

                            if (TextUtils.isEmpty(applyPath)) {
                                applyPath = "/";
                            }

                            // Paths match when equal, or when the cookie path is a prefix ending
                            // in '/' or followed by '/' in the request path: /a matches /a and
                            // /a/b but not /ab. Empty paths count as "/", so a cookie path of "/"
                            // matches any path starting with "/".
                            boolean pathMatch = uriStr.equals(applyPath) || applyPath.startsWith(uriStr) && (uriStr.endsWith("/") || applyPath.length() > uriStr.length() && applyPath.charAt(uriStr.length()) == '/');
                            if (pathMatch) {
                                Iterator cookieIterator = eCookies.iterator();

                                while (cookieIterator.hasNext()) {
                                    Cookie HttpEx = (Cookie) cookieIterator.next();
                                    if (HttpEx != null) {
                                        // Expired cookies are not sent; only their group key is
                                        // recorded for the purge.
                                        if (HttpEx.isExpired()) {
                                            if (keysToRemove == null) {
                                                keysToRemove = new HashSet<>();
                                            }

                                            keysToRemove.add(HttpCookie);
                                        } else {
                                            if (HttpEx.secure) {
                                                // Secure cookies are attached only when the scheme
                                                // is https, compared case-insensitively.
                                                if (!"https".equalsIgnoreCase(uri.getScheme())) {
                                                    continue;
                                                }
                                            }

                                            cookiesToAttach.add(HttpEx.toString());
                                            if (paramMap != null) {
                                                Map<String, Set<Cookie>> cookies = paramMap.params;
                                                // Clones are grouped by the cookie's string form, so
                                                // cookies rendering the same text share one set.
                                                Set<Cookie> httpCookieSet = cookies.get(HttpEx.toString());
                                                if (httpCookieSet == null) {
                                                    httpCookieSet = new HashSet<>();
                                                    cookies.put(HttpEx.toString(), httpCookieSet);
                                                }

                                                httpCookieSet.add((Cookie) HttpEx.clone());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } finally {
                    lock.readLock().unlock();
                }

                if (!CollectionUtils.isEmpty(keysToRemove)) {
                    // Another thread may change cookieMap between the read lock's release and this
                    // lock, so each noted key is looked up again and expiry is checked afresh.
                    this.lock.writeLock().lock();

                    try {
                        Iterator kiy = keysToRemove.iterator();
                        Set<Cookie> toRemove = null;

                        // This loop ends only through the return inside it, which builds the
                        // header while the write lock is still held; finally then releases it.
                        while (true) {
                            CookieKey key;
                            Set<Cookie> httpCookies;
                            do {
                                if (!kiy.hasNext()) {
                                    return cookiesToAttach.isEmpty() ? null : this.getCookieHeader(cookiesToAttach);
                                }

                                key = (CookieKey) kiy.next();
                                httpCookies = cookieMap.get(key);
                            } while (CollectionUtils.isEmpty(httpCookies));

                            Iterator tk = httpCookies.iterator();

                            while (tk.hasNext()) {
                                Cookie HttpCookie = (Cookie) tk.next();
                                if (HttpCookie != null && HttpCookie.isExpired()) {
                                    if (toRemove == null) {
                                        toRemove = new HashSet<>();
                                    }

                                    toRemove.add(HttpCookie);
                                }
                            }

                            if (!CollectionUtils.isEmpty(toRemove)) {
                                if (!CollectionUtils.isEmpty(toRemove)) {
                                    Iterator cIterator = toRemove.iterator();

                                    while (cIterator.hasNext()) {
                                        Cookie HttpCookie = (Cookie) cIterator.next();
                                        // Each expired cookie's repo entry is erased under its
                                        // buildKey key, keeping storage in step with memory.
                                        repo.erase(buildKey(HttpCookie));
                                    }
                                }

                                httpCookies.removeAll(toRemove);
                                // Cleared so the next group starts with an empty set.
                                toRemove.clear();
                            }
                        }
                    } finally {
                        lock.writeLock().unlock();
                    }
                } else {
                    return cookiesToAttach.isEmpty() ? null : this.getCookieHeader(cookiesToAttach);
                }
            }
        }
    }

    private String getCookieHeader(List<String> cookiesToAttach) {
        // Joins entries with "; ", so a=1 and b=2 become "a=1; b=2".
        return TextUtils.join("; ", cookiesToAttach);
    }

    public final boolean saveCookie(Cookie cookie) {
        // Negative expiry other than -1 is rejected with false and nothing stored; every other
        // call returns true.
        if (cookie.expiry < 0L && cookie.expiry != -1L) {
            return false;
        } else {
            String domain = cookie.domain;
            String path = cookie.path;
            // The group flag is taken from hostOnly, matching the flag buildKey writes and the
            // constructor reads back.
            boolean secure = cookie.hostOnly;
            CookieKey groupKey = new CookieKey(domain, path, secure);
            lock.writeLock().lock();
            try {
                String key = buildKey(cookie);
                // Saving an expired cookie erases its stored entry instead of writing one.
                if (cookie.isExpired()) {
                    repo.erase(key);
                } else {
                    SerializableHttpCookie shCookie = new SerializableHttpCookie(cookie);
                    byte[] bytes = shCookie.encode();
                    if (bytes != null) {
                        repo.storeBytes(key, bytes);
                    }
                }

                Set<Cookie> kMap = cookieMap.get(groupKey);
                if (kMap == null) {
                    kMap = new HashSet<>();
                    cookieMap.put(groupKey, kMap);
                } else {
                    // An equal older cookie is removed first because HashSet.add keeps an existing
                    // equal element rather than replacing it.
                    kMap.remove(cookie);
                }

                // An expired cookie is left out, and its group's set stays in the map even if
                // empty.
                if (!cookie.isExpired()) {
                    kMap.add(cookie);
                }
            } finally {
                lock.writeLock().unlock();
            }
            return true;
        }
    }
}
