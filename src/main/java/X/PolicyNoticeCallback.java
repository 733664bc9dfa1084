/*
 * A Runnable queued as a policy notice; when run, it passes its activity and the service's current
 * video to WhyThisPostService.
 */
package X;

import androidx.fragment.app.FragmentActivity;

import com.ss.android.ugc.aweme.compliance.business.whythispost.WhyThisPostService;
import com.ss.android.ugc.aweme.compliance.business.whythisvideo.WhyThisVideoService;

/**
 * The why-this-video notice's turn in the policy-notice queue: it opens the why-this-post sheet for the video the
 * service last stored, on the activity the notice was built for.
 */
public final class PolicyNoticeCallback implements Runnable {
    public final FragmentActivity activity;
    public final WhyThisParams params;
    public final WhyThisVideoService service;

    public PolicyNoticeCallback(FragmentActivity activity, WhyThisParams params, WhyThisVideoService service) {
        this.activity = activity;
        this.params = params;
        this.service = service;
    }

    @Override
    public void run() {
        // service.aweme is read when the notice runs, not when it is built, so the sheet shows
        // whatever video the service holds at that moment; the third argument is null.
        WhyThisPostService.getInstance().show(activity, service.aweme, null);
    }
}
