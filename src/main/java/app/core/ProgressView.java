/*
 * Builds a horizontal bar in code. From left to right it holds a close icon, the message, a
 * progress bar, a retry icon and a success icon, over a mostly opaque dark background. The bar
 * starts hidden; callers show it and switch each part on or off through the setters, and
 * setProgress fills a 0 to 100 scale.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The plugin install bar a page shows over its content: a back (close) icon, the message, the
 * download progress, a retry icon and a success icon. RetryStateRunnable picks which of them show.
 */
public final class ProgressView extends LinearLayout {
    public final ImageView backIcon;
    public final TextView messageView;
    public final ProgressBar progressBar;
    public final ImageView retryIcon;
    public final ImageView successIcon;

    public ProgressView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12 dp converted to pixels. It is used as the bar's padding on all sides and as the
        // message's left and right gap.
        int padding = DimenConverter.toPx(LayoutUtils.toDp(12));
        setPadding(padding, padding, padding, padding);
        // ARGB: alpha 0xE6 (230 of 255) makes the background about 90% opaque.
        setBackgroundColor(0xE6161823);
        backIcon = new ImageView(context);
        backIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        addView(backIcon);
        messageView = new TextView(context);
        messageView.setTextColor(0xFFFFFFFF);
        messageView.setPadding(padding, 0, padding, 0);
        // Width 0 with weight 1 gives the message all the width the fixed-size views leave, so
        // long text wraps instead of pushing the icons out.
        addView(messageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // A maximum of 100 matches setProgress, which takes a percentage.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(DimenConverter.toPx(LayoutUtils.toDp(64)), LayoutParams.WRAP_CONTENT));
        retryIcon = new ImageView(context);
        retryIcon.setImageResource(android.R.drawable.ic_popup_sync);
        addView(retryIcon);
        successIcon = new ImageView(context);
        successIcon.setImageResource(android.R.drawable.checkbox_on_background);
        addView(successIcon);
        setVisibility(View.GONE);
    }

    public void setMessageRes(int resId) {
        messageView.setText(resId);
    }

    public void setBackIconVisibility(int visibility) {
        backIcon.setVisibility(visibility);
    }

    public void setRetryIconVisibility(int visibility) {
        retryIcon.setVisibility(visibility);
    }

    public void setProgressBarVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    public void setSuccessIconVisibility(int visibility) {
        successIcon.setVisibility(visibility);
    }

    /** Progress as a percentage of the whole install. */
    public void setProgress(float percent) {
        // The cast truncates, so 99.9 shows as 99; ProgressBar clamps values outside 0 to 100.
        progressBar.setProgress((int) percent);
    }
}
