/*
 * A Runnable that, when run, writes two counts into the Keva repo named by REPO: one under a fixed
 * key and one under a key prefixed by the user id.
 */
package X;

import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.compliance.api.services.launch.PNSLaunchService;

/**
 * Persists the view counts the launch service computed: the global count and the count of the
 * user it was computed for, in the launch service's Keva repo.
 */
public final class VvReportTask implements Runnable {
    public static final String REPO = "pns_launch";

    public final long vvCount;
    public final PNSLaunchService service;
    public final long userVvCount;
    public final String userId;

    public VvReportTask(long vvCount, PNSLaunchService service, long userVvCount, String userId) {
        this.vvCount = vvCount;
        this.service = service;
        this.userVvCount = userVvCount;
        this.userId = userId;
    }

    @Override
    public void run() {
        Keva keva = Keva.getRepo(REPO);
        // Each run overwrites the stored value rather than adding to it.
        keva.storeLong("accumulated_vv_count", vvCount);
        // The key is userId followed by _accumulated_vv_count, so each user gets a separate slot;
        // a null userId gives the literal prefix "null".
        keva.storeLong(userId + "_accumulated_vv_count", userVvCount);
    }
}
