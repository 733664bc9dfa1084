/*
 * Looks up the Keva repository "libra_cache_repo" on each call instead of holding it in a field;
 * LibraConfigMerger reads from it.
 */
package app.core;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

/**
 * The A/B config cache of the common request: the last full config (KEY_CURRENT_LIBRA_CONFIG), its
 * cache version and hash group amount, which a diff request sends back.
 */
public final class LibraCachePrefs {
    public static Keva getPrefs() {
        return KevaImpl.getRepo("libra_cache_repo", 0);
    }
}
