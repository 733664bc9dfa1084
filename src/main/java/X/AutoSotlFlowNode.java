/*
 * All three outcomes call finish on the same Activity. The screen therefore closes whether the
 * auto login succeeded, failed or fell back.
 */
package X;

import android.app.Activity;

/**
 * The flow node of the stand-alone auto-login screen: whatever way the auto login ends, the screen
 * is done and closes.
 */
public final class AutoSotlFlowNode implements FlowNode {
    public final Activity activity;

    public AutoSotlFlowNode(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.finish();
    }

    @Override
    public void onFailed() {
        activity.finish();
    }

    @Override
    public void onFallback() {
        activity.finish();
    }
}
