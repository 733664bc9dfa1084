/*
 * An immutable record of one queued notice; PolicyNoticeDispatcher runs show when the notice's
 * turn comes, unless its activity is finishing.
 */
package X;

import androidx.fragment.app.FragmentActivity;

/** One notice of the policy-notice queue: the activity it shows on, its type and source, and what shows it. */
public final class PolicyNotice {
    /**
     * May be null; the dispatcher then runs show without checking any activity.
     */
    public final FragmentActivity activity;
    public final PolicyNoticeType type;
    public final PolicyNoticeSource source;
    public final Runnable show;

    public PolicyNotice(FragmentActivity activity, PolicyNoticeType type, PolicyNoticeSource source, Runnable show) {
        this.activity = activity;
        this.type = type;
        this.source = source;
        this.show = show;
    }
}
