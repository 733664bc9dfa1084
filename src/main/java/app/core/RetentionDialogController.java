/*
 * Every show request goes through showWithParams, which builds a RetryStateRunnable for the
 * current bar and either runs it at once on the main thread or posts it to the main-looper
 * handler. Nothing can show before attachToContainer has created the bar. hide is the one place
 * that clears dialogShown, cancels resumeTask and timeoutRunnable, and drops the stored panel.
 * dismissPopup and the back icon both close through it. The same handler holds the pending
 * fade-out, so onHidden and onShown pause it and re-arm it as the page's visibility changes.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The plugin install progress UI of a page: the host page it shows on, the source of the event
 * parameters, the page state it checks, and the callback told about install errors. Its bar
 * (a ProgressView in the page's container) shows the state RetryStateRunnable picks and fades out
 * 5 s after it was last shown.
 */
public final class RetentionDialogController implements PopupView {
    public final FragmentHostAdapter activity;
    public EventParamProvider paramProvider;
    public StateChecker stateChecker;
    public Function1<Object, Unit> errorCallback;
    /**
     * Bound to the main looper, so resumeTask, timeoutRunnable and posted show tasks all run on
     * the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressView statusView;
    public DismissListener dismissListener;
    /**
     * hide returns early while this is false, so a second hide neither hides the view again nor
     * calls the dismiss listener twice.
     */
    public boolean dialogShown;
    public boolean retryBlocked;
    public boolean timeoutEnabled;
    /** Install progress in percent, from setOffset. */
    public float playProgress;
    /** The action of the back-press banner (setPanel); the bar's back icon runs it once. */
    public Function0<Unit> panel;
    public Runnable timeoutRunnable;
    /**
     * Null until the first attachToContainer, which creates it together with the bar; hide,
     * onHidden and onShown remove it from or repost it to handler.
     */
    public Runnable resumeTask;

    public RetentionDialogController(FragmentHostAdapter activity) {
        this.activity = activity;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    public void setOffset(float offsetX, float offsetY) {
        // Percent of offsetX over offsetY; for example 30 of 120 gives 25. A zero or negative
        // offsetY gives 0 instead of dividing.
        playProgress = offsetY > 0.0f ? offsetX * 100.0f / offsetY : 0.0f;
        if (statusView != null) {
            // Before attachToContainer there is no bar, so only playProgress is kept.
            statusView.setProgress(playProgress);
        }
    }

    @Override
    public void showWithParams(String title1, String title2, boolean showOnWifi, boolean showOnData, boolean highPriority) {
        ProgressView view = statusView;
        // Without an attached bar the request is dropped, not queued for later.
        if (view == null) {
            return;
        }
        // A null title2 is handed on as an empty string.
        RetryStateRunnable task = new RetryStateRunnable(this, view, showOnWifi, title1, title2 == null ? "" : title2, highPriority);
        // On the main thread the task runs synchronously; from any other thread it is posted, so
        // its effect waits for a later pass of the main loop.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** The install started: the bar shows its progress. */
    @Override
    public void showPopup() {
        showWithParams("", "", true, false, false);
    }

    @Override
    public void dismissPopup() {
        hide();
    }

    /** Hides the bar at once; the dismiss listener hears it when the bar was showing. */
    @Override
    public void hide() {
        // The pending fade-out and timeout are cancelled and the panel cleared even when the bar
        // was not showing, so neither callback can fire after a hide.
        handler.removeCallbacks(resumeTask);
        if (timeoutRunnable != null) {
            handler.removeCallbacks(timeoutRunnable);
        }
        panel = null;
        if (!dialogShown) {
            return;
        }
        dialogShown = false;
        if (statusView != null) {
            statusView.setVisibility(View.GONE);
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void attachToContainer(FrameLayout container) {
        // The bar, its click listeners and resumeTask are made only on the first attach; later
        // attaches move the same view into the new container.
        if (statusView == null) {
            ProgressView view = new ProgressView(container.getContext());
            view.backIcon.setOnClickListener(v -> {
                // The panel is read before hide runs, since hide sets it to null; reading it
                // afterwards would always find null.
                Function0<Unit> action = panel;
                hide();
                if (action != null) {
                    action.invoke();
                }
            });
            view.retryIcon.setOnClickListener(new RetryClickListener(this));
            statusView = view;
            resumeTask = new FadeOutRunnable(this, view);
        }
        // A view can have only one parent, so addView would throw if the bar were still in its
        // previous container.
        detachSkeleton();
        // Full width, wrap-content height, pinned to the container's bottom edge.
        container.addView(statusView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    /** Takes the bar out of the container it was attached to. */
    public void detachSkeleton() {
        // Does nothing when no bar exists or its parent is not a ViewGroup.
        if (statusView != null && statusView.getParent() instanceof ViewGroup) {
            ((ViewGroup) statusView.getParent()).removeView(statusView);
        }
    }

    /** The back-press banner: the bar asks about leaving while the install runs; its back icon runs the panel. */
    @Override
    public void setPanel(Function0<Unit> panel) {
        showWithParams("tap_exit_app", "", true, false, true);
        this.panel = panel;
    }

    /** The page is hidden: the pending fade-out waits. */
    @Override
    public void onHidden() {
        // Only the fade-out is removed; dialogShown stays true, so onShown can post it again.
        handler.removeCallbacks(resumeTask);
    }

    /** The page shows again: a showing bar fades out 5 s later. */
    @Override
    public void onShown() {
        if (dialogShown && resumeTask != null) {
            handler.removeCallbacks(resumeTask);
            // Removing before posting restarts the 5000 ms delay instead of queuing a second run.
            handler.postDelayed(resumeTask, 5000L);
        }
    }
}
