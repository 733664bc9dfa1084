package com.ss.android.ugc.aweme.creativetool.edit.clip.view;

import X.ClipSmoothScroller;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EditClipViewLinearLayoutManager extends LinearLayoutManager {
    public final float scrollSpeed;

    public EditClipViewLinearLayoutManager() {
        super(null, 0, false);
        this.scrollSpeed = 5.0f;
    }

    public EditClipViewLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.scrollSpeed = 5.0f;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
        // A new scroller is built on each call from the RecyclerView's context; its target
        // position must be set before it is passed to startSmoothScroll.
        ClipSmoothScroller clipSmoothScroller = new ClipSmoothScroller(this, recyclerView.getContext());
        clipSmoothScroller.setTargetPosition(i);
        startSmoothScroll(clipSmoothScroller);
    }
}
