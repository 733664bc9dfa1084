/*
 * Forwards scroll progress and scroll limit events unchanged to a platform ScrollFeedbackProvider
 * created for the given view when the wrapper is built.
 */
package app.core;

import android.view.ScrollFeedbackProvider;
import android.view.View;

/**
 * An api wrapper for {@link ScrollFeedbackProvider}.
 */
public final class ScrollFeedbackWrapper implements ScrollProgressListener {

    public final ScrollFeedbackProvider feedbackProvider;

    public ScrollFeedbackWrapper(final View view) {
        // One provider is made per wrapper and kept for its lifetime, tied to this view.
        feedbackProvider = ScrollFeedbackProvider.createProvider(view);
    }

    @Override
    public void onScrollProgress(int sourceDevice, int axis, int axisOffset, int deltaInPixels) {
        feedbackProvider.onScrollProgress(sourceDevice, axis, axisOffset, deltaInPixels);
    }

    @Override
    public void onScrollLimit(int sourceDevice, int axis, int scrollDirection, boolean isStart) {
        feedbackProvider.onScrollLimit(sourceDevice, axis, scrollDirection, isStart);
    }
}
