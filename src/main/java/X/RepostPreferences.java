/*
 * Each user id gets its own Keva repo; for example, user 42 uses repost_preferences_42.
 */
package X;

import com.bytedance.keva.Keva;

/**
 * The repost flags of one user (first repost, guide toasts), kept in that user's repo.
 */
public final class RepostPreferences {
    public final Keva storage;

    public RepostPreferences(String userId) {
        this.storage = Keva.getRepo("repost_preferences_" + userId);
    }
}
