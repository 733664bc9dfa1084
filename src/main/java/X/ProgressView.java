/*
 * A frame that holds one centered, wrap-content spinner. The spinner is built on the first init,
 * and later calls only show the frame again.
 */
package X;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The spinner the auto-login page shows while it logs in: init shows it, hide takes it away.
 */
public class ProgressView extends FrameLayout {
    public ProgressBar progressBar;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init() {
        // The null check keeps repeated init calls from adding a second spinner.
        if (progressBar == null) {
            progressBar = new ProgressBar(getContext());
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE frees the frame's layout space but keeps the spinner for the next init.
        setVisibility(View.GONE);
    }
}
