/*
 * Keeps a session-only map from video id to reposted state, and both gates read the enable_repost
 * setting through RepostFeatureGate.
 */
package X;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The videos this user reposted or took back in this session, kept while reposting is on.
 */
public final class RepostRecords {
    private final Map<String, Boolean> reposted = new ConcurrentHashMap<>();

    public boolean isEnabled() {
        return RepostFeatureGate.isEnabled();
    }

    public boolean isRepostLogEnabled() {
        return RepostFeatureGate.isEnabled();
    }

    /** removed is true when the repost was taken back. */
    public void setReposted(String awemeId, boolean removed) {
        // The flag is stored inverted: setReposted(id, true) stores false, and an id that was
        // never set also reads as false. ConcurrentHashMap needs a non-null id.
        reposted.put(awemeId, !removed);
    }

    public boolean isReposted(String awemeId) {
        return Boolean.TRUE.equals(reposted.get(awemeId));
    }
}
