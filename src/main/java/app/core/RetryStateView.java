package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tiktok.lite.go.R;

/**
 * Vertical, horizontally centred view holding a progress bar, a title, a description and a retry
 * button, all taken from the inflated layout.
 */
public final class RetryStateView extends LinearLayout {
    public final TextView descriptionView;
    public final ContentView progressBar;
    public final View retryButton;
    public final TextView titleView;

    public final void setOnRetryClickListener(View.OnClickListener onClickListener) {
        this.retryButton.setOnClickListener(onClickListener);
    }

    public RetryStateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // 1 is VERTICAL for orientation and CENTER_HORIZONTAL for gravity.
        setOrientation(1);
        setGravity(1);
        LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.afo, this, true);
        View findViewById = findViewById(R.id.dnw);
        this.progressBar = (ContentView) findViewById;
        View findViewById2 = findViewById(R.id.dno);
        this.titleView = (TextView) findViewById2;
        View findViewById3 = findViewById(R.id.dnn);
        this.descriptionView = (TextView) findViewById3;
        View findViewById4 = findViewById(R.id.dl3);
        this.retryButton = findViewById4;
        // Passes 36 dp, converted to pixels, to the progress bar.
        this.progressBar.setProgressBarInfo(DimenConverter.toPx(DisplayUtils2.toDp(36)));
    }

    /**
     * i is a string resource for the title. z shows the description and z2 shows the retry button.
     * The progress bar is always hidden.
     */
    public final void showMessage(int i, CharSequence charSequence, boolean z, boolean z2) {
        int i2;
        setVisibility(0);
        this.progressBar.setVisibility(8);
        this.titleView.setVisibility(0);
        this.titleView.setText(i);
        if (z) {
            this.descriptionView.setText(charSequence);
            this.descriptionView.setVisibility(0);
        } else {
            // Hidden descriptions are also cleared, so no stale text reappears later.
            this.descriptionView.setText("");
            this.descriptionView.setVisibility(8);
        }
        View view = this.retryButton;
        if (z2) {
            i2 = 0;
        } else {
            i2 = 8;
        }
        view.setVisibility(i2);
    }
}
