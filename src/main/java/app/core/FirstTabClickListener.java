/*
 * Switches the profile pager to its first page, with animation, when the first tab is tapped, and
 * records how the page was entered.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class FirstTabClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public FirstTabClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = fragment.contentPager;
        // enterMethod becomes "click" only when moving from page 1 to page 0; a tap while already
        // on page 0, or with no pager, sets it to null.
        boolean swipeMode = pager != null && pager.getCurrentItem() == 1;
        fragment.enterMethod = swipeMode ? "click" : null;
        ViewPager currentPager = fragment.contentPager;
        if (currentPager != null) {
            currentPager.setCurrentItem(0, true);
        }
    }
}
