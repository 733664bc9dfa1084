/*
 * Click listener that forwards a tap on the bound layout to its load-more listener. If no listener
 * is set, the click does nothing.
 */
package com.ss.android.ugc.aweme.main.homepage.widget;

import X.LoadMoreFrameLayout;

import android.view.View;

public final class LoadMoreFrameLayout$1 implements View.OnClickListener {
    public LoadMoreFrameLayout frameLayout;

    public LoadMoreFrameLayout$1(LoadMoreFrameLayout loadMoreFrameLayout) {
        this.frameLayout = loadMoreFrameLayout;
    }

    @Override
    public final void onClick(View view) {
        if (this.frameLayout.loadMoreListener != null) {
            this.frameLayout.loadMoreListener.onLoadMore();
        }
    }
}
