package app.core;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the list read from the "dl" config array and rejects requests
 * whose path matches one of its entries.
 */
public final class DownloadLimitFilter {

    /** Non-empty entries of the last "dl" array read. */
    public final Set<String> blockedDomains = new CopyOnWriteArraySet<>();

    /**
     * Replaces the entries with the non-empty strings of the `dl` array,
     * if the document has one.
     */
    public final void updateFromJson(JSONObject settingsDoc) {
        // Cleared first, so a document without "dl" leaves the set empty and nothing is blocked.
        this.blockedDomains.clear();
        JSONArray dl = settingsDoc.optJSONArray("dl");
        if (dl == null) return;
        for (int i = 0; i < dl.length(); i++) {
            String domain = dl.optString(i);
            // Empty strings are dropped.
            if (!TextUtils.isEmpty(domain)) {
                this.blockedDomains.add(domain);
            }
        }
    }

    /**
     * Throws [BlankIoException] when the request's path matches one of the
     * entries; the exception is rethrown without being declared.
     */
    public final void ensureNotBlocked(NetRequest request) {
        // Any throwable from getPath or the match, checked or not, is rethrown unchanged as well.
        try {
            String path = request.getPath();
            if (RequestDelayExperimentManager.matchesAnyPrefix(path, this.blockedDomains)) {
                throw new BlankIoException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception escapes as is; the method never
        // returns normally.
        throw (T) thrown;
    }
}
