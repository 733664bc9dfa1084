package app.core

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileTabFragment

/**
 * Watches child tab fragments inside the OtherProfileFragment's ViewPager.
 *
 * When a tab's view appears, this re-binds the scroll target of the matching
 * [TabInteraction] so it follows whichever tab is currently on screen.
 */
class ProfileFragmentCallbacks(
    val profileFragment: OtherProfileFragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(
        fm: FragmentManager,
        child: Fragment,
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Only tab fragments can own a scroll target; other children are ignored.
        if (child !is OtherProfileTabFragment) return

        val pager = profileFragment.contentPager
        // If the pager is null or on page 0, the posts tab is used; any other page selects the
        // likes tab.
        val currentTab = if (pager != null && pager.currentItem != 0) {
            profileFragment.getLikesTabFragment()
        } else {
            profileFragment.getPostsTabFragment()
        }

        // A tab created off screen, for example one the pager builds ahead, must not take the
        // scroll target from the visible tab.
        if (child == currentTab) {
            val interaction = profileFragment.tabsLayout ?: return
            interaction.currentScrollableView = child.recyclerView
        }
    }
}
