/*
 * Moves the tab indicator as the pages scroll and marks the selected tab bold. The owner's
 * selectedTab field carries the highlight from one selection to the next.
 */
package com.ss.android.ugc.aweme.creativetool.media.view;

import common.MediaTypeNavigator;
import common.PageChangeListener;
import common.RtlUtils;
import common.TuxBadgeText;

import com.tiktok.lite.go.R;

public final class MediaTypeNavigator$1 implements PageChangeListener {
    public MediaTypeNavigator owner;

    public MediaTypeNavigator$1(MediaTypeNavigator owner) {
        this.owner = owner;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {}

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // tabWidth must be set before any scroll callback arrives; a zero or negative value
        // throws.
        if (owner.tabWidth <= 0) {
            throw new IllegalStateException("tabWidth not initialized, can't get tab indicator width");
        }
        // Example: tabWidth 200, position 1 and offset 0.5 give 300. In right-to-left layouts the
        // sign flips to -300.
        float translateX = owner.tabWidth * (position + positionOffset);
        if (RtlUtils.isRtl(owner.getContext())) {
            translateX = -translateX;
        }
        owner.indicator.setTranslationX(translateX);
    }

    @Override
    public final void onPageSelected(int position) {
        // Expects a child at position in tabContainer. If the tab view inside it is absent, the
        // previous tab still loses its highlight.
        TuxBadgeText tab = owner.tabContainer.getChildAt(position).findViewById(R.id.bgs);
        if (owner.selectedTab != null) {
            owner.selectedTab.setSelected(false);
            owner.selectedTab.getPaint().setFakeBoldText(false);
        }
        if (tab != null) {
            tab.setSelected(true);
            tab.getPaint().setFakeBoldText(true);
            owner.selectedTab = tab;
        }
    }
}
