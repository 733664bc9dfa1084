/*
 * Shows a list of drawable resources through two stacked, full-size ImageViews, and each view's
 * alpha decides which one is visible. setImages copies the list, puts the first image on
 * frontImage and, when there are at least two images, posts slideRunnable on a main-looper handler
 * after 3500 ms. stopSlideshow removes that post and cancels any running view animations, and
 * detaching from the window calls it. SlideshowRunnable is given this view when it is created.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import handler.AsyncTraceHandler;

import java.util.List;

public final class ImageSwitcherView extends FrameLayout {
    /**
     * True once slideRunnable has been posted. setImages checks it so that a second call does not
     * post the runnable twice, and stopSlideshow clears it.
     */
    public boolean slideshowScheduled;
    public final AsyncTraceHandler handler;
    public int imageIndex;
    public ImageView frontImage;
    public ImageView backImage;
    public boolean isPaused;
    public final List<Integer> images;
    public final SlideshowRunnable slideRunnable;
    /**
     * A cubic Bézier easing curve with control points (0.4, 0) and (0.2, 1).
     */
    public final Interpolator fadeInterpolator = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);

    /**
     * The ids are copied into the owned list, so later changes to the caller's list do not reach
     * this view. Every call restarts at index 0.
     */
    public final void setImages(List<Integer> imageResIds) {
        images.clear();
        images.addAll(imageResIds);
        imageIndex = 0;
        isPaused = false;

        // An empty list returns here with both image views left as they were.
        if (images.isEmpty()) {
            return;
        }

        ImageView frontView = frontImage;
        int firstImageRes = images.get(0);
        frontView.setImageResource(firstImageRes);

        // The front view becomes fully opaque and the back view transparent, so only the first
        // image shows, whatever the previous state was.
        frontImage.setAlpha(1.0f);
        backImage.setAlpha(0.0f);

        // A single image needs no switching, so nothing is posted for a list of size one.
        if (!slideshowScheduled && !isPaused && images.size() > 1) {
            slideshowScheduled = true;
            handler.postDelayed(slideRunnable, 3500);
        }
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopSlideshow();
    }

    /**
     * The flag is cleared so that a later setImages can schedule again. Cancelling the animations
     * leaves each view at its current alpha.
     */
    public final void stopSlideshow() {
        slideshowScheduled = false;
        handler.removeCallbacks(slideRunnable);
        frontImage.animate().cancel();
        backImage.animate().cancel();
    }

    public ImageSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Looper mainLooper = Looper.getMainLooper();
        handler = new AsyncTraceHandler(mainLooper);

        frontImage = new android.widget.ImageView(context);
        backImage = new android.widget.ImageView(context);
        images = new java.util.ArrayList<>();

        slideRunnable = new SlideshowRunnable(this);

        // -1 is MATCH_PARENT for both sides, so the two images fill this layout and overlap
        // exactly. A view added later draws above the earlier ones.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        List<ImageView> imageViews = ListFactory.asList(backImage, frontImage);

        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = imageViews.get(i);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            addView(imageView, layoutParams);
        }

        // Only the front view starts visible.
        backImage.setAlpha(0.0f);
    }
}
