/*
 * A FrameLayout that builds its only child, an indeterminate ProgressBar, in code. Both
 * constructors end in the two-argument one, which adds the bar with centred wrap-content params.
 * setProgressBarInfo later replaces that size.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading spinner of a list page or its footer: an indeterminate progress bar centred in the
 * view, sized by setProgressBarInfo.
 */
public class ContentView extends FrameLayout {
    public final ProgressBar progressBar;

    public ContentView(Context context) {
        // A null AttributeSet gives plain defaults.
        this(context, null);
    }

    public ContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Makes the spinner size pixels wide and high. */
    public final void setProgressBarInfo(int size) {
        // This cast holds because the constructor added the bar with FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) progressBar.getLayoutParams();
        params.width = size;
        params.height = size;
        // Setting the params again makes the bar lay out at the new size.
        progressBar.setLayoutParams(params);
    }
}
