/*
 * Keeps references to the views of a media thumbnail panel inside a FrameLayout. At construction
 * it builds a final ThumbnailLabels from two string resources. setThumbnailVisibility shows or
 * hides the container, but hidden labels always win. postThumbnailUpdate schedules a runnable on
 * contentView, either at once or after a fixed delay.
 */
package com.ss.android.ugc.aweme.creativetool.media.thumbnail;

import X.ResourceUtils;
import X.ThumbnailLabels;
import X.ThumbnailLoader;
import X.ThumbnailModel;
import X.ThumbnailPresenter;
import X.ThumbnailTextView;

import Y.ARunnableS1S0100000_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.tiktok.lite.go.R;

public final class MediaThumbnailLayout extends FrameLayout {
    public View contentView;
    public final ThumbnailLabels thumbnailLabels;
    public ThumbnailLoader thumbnailLoader;
    public ThumbnailModel thumbnailModel;
    public ThumbnailPresenter thumbnailPresenter;
    public boolean thumbnailVisible;
    public View thumbnailContainer;
    public View thumbnailHost;
    public View thumbnailImage;
    public ThumbnailTextView thumbnailTitleView;
    public ThumbnailTextView thumbnailSubtitleView;
    public ThumbnailTextView thumbnailActionView;

    /**
     * contentView is the view that postThumbnailUpdate posts to, so it has to be set before any
     * update is scheduled.
     */
    public final void setContentView(View view) {
        this.contentView = view;
    }

    public final void postThumbnailUpdate(boolean delayed) {
        if (delayed) {
            // Delayed posts run 250 ms later on contentView's queue. Both branches hand this
            // layout to the runnable and differ only in the int passed with it.
            HandlerHook.viewPostDelay(this.contentView, new ARunnableS1S0100000_2(this, 19), 250L);
        } else {
            HandlerHook.viewPost(this.contentView, new ARunnableS1S0100000_2(this, 20));
        }
    }

    public final void setThumbnailVisibility(boolean visible) {
        int i = 0;
        // When the labels are hidden, the container is forced to GONE (8) whatever the argument
        // says, and thumbnailContainer must already be assigned.
        if (this.thumbnailLabels.hidden) {
            this.thumbnailContainer.setVisibility(8);
            return;
        }
        View view = this.thumbnailContainer;
        // Otherwise visible maps to 0 (VISIBLE) and not visible to 8 (GONE).
        if (!visible) {
            i = 8;
        }
        view.setVisibility(i);
    }

    public final void setCustomBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public MediaThumbnailLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // The labels are read once here from the context's resources and never rebuilt.
        String thumbnailPrimaryLabel = ResourceUtils.getString(context, R.string.cqr);
        String thumbnailSecondaryLabel = ResourceUtils.getString(context, R.string.cqt);
        this.thumbnailLabels = new ThumbnailLabels(thumbnailPrimaryLabel, thumbnailSecondaryLabel);
    }
}
