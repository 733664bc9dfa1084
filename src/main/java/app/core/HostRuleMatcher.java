/*
 * Base for request rules that decide by host and path. parseRules fills four sets from JSON, and
 * subclasses parse their own config and implement shouldApply. matches tests a request through an
 * optional readiness gate and then the host against the host patterns. The normalized path is then
 * checked against exact paths, prefixes and regular expressions in that order, stopping at the
 * first hit. kind fixes the sort order used by RuleOrderComparator.
 */
package app.core;

import android.text.TextUtils;

import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HostRuleMatcher {
    public static final int DEFAULT_KIND = 0;
    public int currentKind;
    public final Set<String> exactSet;
    /**
     * Empty means any host passes; otherwise the host must match one entry.
     */
    public final Set<String> hostSet;
    public final int kind;
    public final Set<Pattern> patternSet;
    public final Set<String> prefixSet;
    /**
     * When true, matches returns false until the sandbox ready flag is set.
     */
    public boolean requiresReady;

    public HostRuleMatcher(int i) {
        HashSet hashSet = new HashSet();
        this.hostSet = hashSet;
        this.exactSet = new HashSet();
        this.prefixSet = new HashSet();
        this.patternSet = new HashSet();
        this.kind = i;
        this.currentKind = i;
    }

    public abstract void parseConfig(JSONObject jSONObject);

    public abstract boolean shouldApply(RawRequest request2, Map<String, List<String>> map);

    public static boolean isEmptySet(Set<?> set) {
        return set == null || set.isEmpty();
    }

    /**
     * Any failed stage returns false; every path set yields true on a hit, so their order only
     * decides how much work is done.
     */
    public final boolean matches(RawRequest request2) {
        if (this.requiresReady && !SandboxReadyState.getInstance().ready.get()) {
            return false;
        }
        if (!isEmptySet(this.hostSet)) {
            String host = request2.getHost();
            if (TextUtils.isEmpty(host)) {
                return false;
            }
            // The loop returns false once the entries run out without a UrlUtils.matchPattern hit.
            Iterator<String> it = this.hostSet.iterator();
            do {
                if (!it.hasNext()) {
                    return false;
                }
            } while (!UrlUtils.matchPattern(host, it.next()));
        }
        String path = request2.getPath();
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Only one trailing slash is dropped and "/" is kept, so "/api/v1/" becomes "/api/v1".
        // Exact and prefix entries are compared to the trimmed path, which means an exact entry
        // "/api/v1/" can never match.
        if (path.length() > 1 && path.substring(path.length() - 1).equals("/")) {
            path = path.substring(0, path.length() - 1);
        }
        if (!isEmptySet(this.exactSet) && this.exactSet.contains(path)) {
            return true;
        }
        if (!isEmptySet(this.prefixSet)) {
            Iterator<String> it2 = this.prefixSet.iterator();
            while (it2.hasNext()) {
                if (path.startsWith(it2.next())) {
                    return true;
                }
            }
        }
        if (isEmptySet(this.patternSet)) {
            return false;
        }
        Iterator<Pattern> it3 = this.patternSet.iterator();
        while (it3.hasNext()) {
            Pattern next = it3.next();
            if (next != null) {
                try {
                    // matches() requires the whole path to fit the expression; a pattern that
                    // throws is ignored and the next one is tried.
                    if (next.matcher(path).matches()) {
                        return true;
                    }
                } catch (IllegalArgumentException unused) {
                }
            }
        }
        return false;
    }

    /**
     * Adds to the existing sets instead of replacing them, so a second call accumulates rules; an
     * absent key leaves its set unchanged.
     */
    public final void parseRules(JSONObject jSONObject) {
        parseStringArray(jSONObject.optJSONArray("host_group"), this.hostSet);
        parseStringArray(jSONObject.optJSONArray("equal_group"), this.exactSet);
        parseStringArray(jSONObject.optJSONArray("prefix_group"), this.prefixSet);
        JSONArray optJSONArray = jSONObject.optJSONArray("pattern_group");
        Set<Pattern> set = this.patternSet;
        if (optJSONArray != null && set != null) {
            try {
                // A JSONException ends the loop early but keeps the patterns already added.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    String string = optJSONArray.getString(i);
                    if (!TextUtils.isEmpty(string)) {
                        try {
                            // Flag 2 is Pattern.CASE_INSENSITIVE; a malformed expression is
                            // dropped and the rest are still compiled.
                            set.add(Pattern.compile(string, 2));
                        } catch (Throwable unused) {
                        }
                    }
                }
            } catch (JSONException unused2) {
            }
        }
    }

    /**
     * Copies non-empty strings; a null array or set does nothing, and a JSONException keeps what
     * was added before it.
     */
    public static void parseStringArray(JSONArray jSONArray, Set<String> set) {
        if (jSONArray != null && set != null) {
            try {
                for (int i = 0; i < jSONArray.length(); i++) {
                    String string = jSONArray.getString(i);
                    if (!TextUtils.isEmpty(string)) {
                        set.add(string);
                    }
                }
            } catch (JSONException unused) {
            }
        }
    }
}
