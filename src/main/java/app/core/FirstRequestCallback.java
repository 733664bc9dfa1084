/*
 * Waits for the result of the first image request in an array. Once that result arrives, it
 * schedules an ImageControllerCallable on TaskResult.executor, carrying a success or failure flag.
 */
package app.core;

import com.facebook.imagepipeline.request.ImageRequest;

public final class FirstRequestCallback implements ImageRequestResultListener {

    public final ImageRequest[] requests;

    public final CustomInitView listener;

    /**
     * The view is stored as the CustomInitView listener, so DraweeViewBase must be usable as that
     * type.
     */
    public FirstRequestCallback(ImageRequest[] requests, DraweeViewBase view) {
        this.requests = requests;
        this.listener = view;
    }

    @Override
    public void onSuccess(ImageRequest requestInfo) {
        ImageRequest[] requests = this.requests;
        CustomInitView listener = this.listener;
        // Identity comparison means only the exact first request object triggers work. Results for
        // later requests, a null or empty array, or a missing listener are ignored.
        if (requests == null || requests.length == 0 || requestInfo != requests[0] || listener == null) {
            return;
        }

        // The callable receives the whole array and true. The failure path is identical except
        // that it passes false.
        TaskResult.call(new ImageControllerCallable(listener, requests, true), TaskResult.executor, null);
    }

    @Override
    public void onFailure(ImageRequest requestInfo) {
        ImageRequest[] requests = this.requests;
        CustomInitView listener = this.listener;
        if (requests == null || requests.length == 0 || requestInfo != requests[0] || listener == null) {
            return;
        }

        TaskResult.call(new ImageControllerCallable(listener, requests, false), TaskResult.executor, null);
    }
}
