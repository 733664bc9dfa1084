/*
 * Keeps the owner's isScrolling flag in step with the pager's scroll state.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.preview.view;

import common.ImageViewPager;
import common.PageChangeCallback;

public final class ImageViewPager$1 extends PageChangeCallback {
    public ImageViewPager owner;

    public ImageViewPager$1(ImageViewPager owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Any state other than 0 counts as scrolling.
        owner.isScrolling = state != 0;
    }
}
