/*
 * A mutable builder: set type and source, then build joins them with the activity and a show
 * action into a PolicyNotice.
 */
package X;

import androidx.fragment.app.FragmentActivity;

/** Builds a notice of the policy-notice queue for one activity. */
public final class PolicyNoticeBuilder {
    public final FragmentActivity activity;
    public PolicyNoticeType type;
    public PolicyNoticeSource source;

    public PolicyNoticeBuilder(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * A field not set before build stays null in the notice.
     */
    public PolicyNotice build(Runnable show) {
        return new PolicyNotice(activity, type, source, show);
    }
}
