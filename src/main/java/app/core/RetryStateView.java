/*
 * A vertical, horizontally centred state panel inflated from a layout resource, holding a progress
 * view, a title, a description and a retry button. The constructor binds the four views and sizes
 * the progress view. showMessage then switches the panel to its message state, and
 * setOnRetryClickListener wires the button. Callers own the retry action and this view only
 * forwards the listener.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tiktok.lite.go.R;

public final class RetryStateView extends LinearLayout {
    public final TextView descriptionView;
    public final ContentView progressBar;
    public final View retryButton;
    public final TextView titleView;

    /**
     * Only the retry button gets the listener. Whether the button can be seen is set separately by
     * showMessage.
     */
    public final void setOnRetryClickListener(View.OnClickListener onClickListener) {
        this.retryButton.setOnClickListener(onClickListener);
    }

    public RetryStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // With attachToRoot true, the layout's children are inflated directly into this
        // LinearLayout, so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.afo, this, true);
        this.progressBar = (ContentView) findViewById(R.id.dnw);
        this.titleView = (TextView) findViewById(R.id.dno);
        this.descriptionView = (TextView) findViewById(R.id.dnn);
        this.retryButton = findViewById(R.id.dl3);
        this.progressBar.setProgressBarInfo(DimenConverter.toPx(LayoutUtils.toDp(36)));
    }

    /**
     * titleRes is a string resource for the title. showDescription shows the description and
     * showRetry shows the retry button. The progress bar is always hidden.
     */
    public final void showMessage(int titleRes, CharSequence description, boolean showDescription, boolean showRetry) {
        int retryVisibility;
        // The panel itself is made visible, so this call also reveals a hidden panel.
        setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(titleRes);
        if (showDescription) {
            this.descriptionView.setText(description);
            this.descriptionView.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well, so an earlier description does not stay in the hidden
            // view.
            this.descriptionView.setText("");
            this.descriptionView.setVisibility(View.GONE);
        }
        View view = this.retryButton;
        if (showRetry) {
            retryVisibility = View.VISIBLE;
        } else {
            retryVisibility = View.GONE;
        }
        view.setVisibility(retryVisibility);
    }
}
