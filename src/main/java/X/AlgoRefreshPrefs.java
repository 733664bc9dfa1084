/*
 * Static access to one Keva repo; every key passes through buildKey, and the refresh data is
 * stored as Gson JSON text.
 */
package X;

import com.bytedance.keva.Keva;

/**
 * Algorithm-refresh state on this device: the in-progress status and the saved refresh data (JSON).
 */
public final class AlgoRefreshPrefs {
    public static final Keva keva = Keva.getRepo("algo_refresh");

    private AlgoRefreshPrefs() {
    }

    /**
     * The keys are device-wide.
     */
    public static String buildKey(String name) {
        return name;
    }

    public static void save(AlgoRefreshData data) {
        // Saving null erases the stored entry rather than writing a JSON null.
        if (data == null) {
            keva.erase(buildKey("algo_refresh_data"));
        } else {
            keva.storeString(buildKey("algo_refresh_data"), JsonUtils.GSON.toJson(data));
        }
    }

    /**
     * Null when nothing was saved or the saved text is not readable.
     */
    public static AlgoRefreshData load() {
        try {
            // Any RuntimeException from reading or parsing becomes null, so callers never see a
            // parse error.
            return JsonUtils.fromJson(AlgoRefreshData.class, keva.getString(buildKey("algo_refresh_data"), ""));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
