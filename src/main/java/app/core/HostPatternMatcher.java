/*
 * Keeps a shared list of compiled host-and-path regexes built from a JSON array and checks whether
 * a URI matches any of them. updatePatterns compiles the strings and swaps in the whole new list
 * under the write lock. resolveUuid iterates the current list under the read lock, so a reader
 * does not see a half-built list. A match yields a new random UUID string, and no match yields
 * null.
 */
package app.core;

import android.text.TextUtils;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.json.JSONArray;

public final class HostPatternMatcher {
    /**
     * Set by updatePatterns: false for a non-positive enableValue, true otherwise.
     */
    public static volatile boolean enabled;
    public static List<HostPattern> patterns = new ArrayList<>();
    public static final Lock readLock;
    public static final Lock writeLock;

    static {
        ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
        readLock = lock.readLock();
        writeLock = lock.writeLock();
    }

    // Returns a fresh random UUID when host plus path of the URI matches one of the patterns, else null.
    public static String resolveUuid(URI uri) {
        boolean matched;
        try {
            readLock.lock();
            Iterator<HostPattern> iterator = patterns.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    matched = false;
                    break;
                }
                HostPattern hostPattern = iterator.next();
                // A null URI matches nothing, so the result is null.
                if (uri != null) {
                    try {
                        // URIs with an empty host, and patterns whose regex is null, are passed
                        // over.
                        if (!TextUtils.isEmpty(uri.getHost()) && hostPattern.pattern != null) {
                            try {
                                String host = uri.getHost();
                                // The path is appended only when it is non-empty: host "a.b" with
                                // path "/v1" is matched as "a.b/v1", while a bare host is matched
                                // alone.
                                if (!TextUtils.isEmpty(uri.getPath())) {
                                    host = host + uri.getPath();
                                }
                                // matches() needs the whole string to fit the regex, not just part
                                // of it.
                                matched = hostPattern.pattern.matcher(host).matches();
                            } catch (IllegalArgumentException e) {
                                matched = false;
                            }
                            if (matched) {
                                break;
                            }
                        }
                    } catch (IllegalArgumentException e) {
                    }
                }
                matched = false;
            }
            if (matched) {
                // The value is random on each call and carries nothing from the URI.
                return UUID.randomUUID().toString();
            }
            return null;
        } finally {
            readLock.unlock();
        }
    }

    public static void updatePatterns(int enableValue, JSONArray jsonArray) {
        // A non-positive enableValue disables matching and leaves the current patterns in place.
        if (enableValue <= 0) {
            enabled = false;
            return;
        }
        ArrayList<HostPattern> hostPatterns = new ArrayList<>();
        // A null array keeps the previous patterns but still sets enabled to true.
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String patternText = jsonArray.optString(i);
                // Empty entries are skipped, and a string that fails to compile is logged and
                // dropped without affecting the rest.
                if (!TextUtils.isEmpty(patternText)) {
                    HostPattern hostPattern = new HostPattern();
                    try {
                        hostPattern.pattern = Pattern.compile(patternText);
                    } catch (PatternSyntaxException e) {
                        e.printStackTrace();
                        continue;
                    }
                    hostPatterns.add(hostPattern);
                }
            }
            try {
                // The list is fully built before this point, so the write lock covers only the
                // reference swap.
                writeLock.lock();
                patterns = hostPatterns;
            } finally {
                writeLock.unlock();
            }
        }
        enabled = true;
    }
}
