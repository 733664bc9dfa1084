/*
 * Each get looks the repo up by name through KevaImpl; this class caches nothing.
 */
package X;

import com.bytedance.keva.Keva;
import com.bytedance.keva.KevaImpl;

/**
 * The app's common Keva repo (values read at the next cold start, such as the TikTok-region flag).
 */
public final class CommonKevaRepo {
    private CommonKevaRepo() {
    }

    public static Keva get() {
        return KevaImpl.getRepo("common_keva_repo", 0);
    }
}
