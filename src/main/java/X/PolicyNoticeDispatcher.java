/*
 * Runs each notice on the main looper; notices posted from one thread run in the order they were
 * posted.
 */
package X;

import android.os.Handler;
import android.os.Looper;

/**
 * The policy-notice queue: notices are shown on the main thread in the order they were enqueued.
 * GUESS: nothing in the build tells the queue when a notice closes, so each is shown as its turn comes.
 */
public final class PolicyNoticeDispatcher {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void enqueue(PolicyNotice notice) {
        mainHandler.post(() -> {
            // The finishing check happens at run time, so an activity that finished while its
            // notice waited gets no notice; a null activity is shown regardless.
            if (notice.activity == null || !notice.activity.isFinishing()) {
                notice.show.run();
            }
        });
    }
}
