/*
 * Switches the profile pager to its second page, with animation, when the second tab is tapped.
 */
package app.core;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;

public final class SecondTabClickListener implements View.OnClickListener {
    public final OtherProfileFragment fragment;

    public SecondTabClickListener(OtherProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ViewPager pager = fragment.contentPager;
        // enterMethod is "click" when moving from any page other than 1, or when there is no
        // pager; a tap while already on page 1 sets it to null.
        boolean swipe = pager != null && pager.getCurrentItem() == 1;
        fragment.enterMethod = swipe ? null : "click";
        ViewPager currentPager = fragment.contentPager;
        if (currentPager != null) {
            currentPager.setCurrentItem(1, true);
        }
    }
}
