/*
 * Supplies the feed screen's pages. There are two pages when headClickEnabled is true and one
 * otherwise. Page 0 is the lazily provided feed fragment. Page 1 is the profile fragment if one
 * exists, otherwise the stored placeholder, otherwise a new white placeholder.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.talnenia.musically.go.feed.detail.FeedDetailRootFragment;
import com.talnenia.musically.go.feed.detail.WhitePlaceholderFragment;

/**
 * Страницы ленты: основная лента и профиль либо белая заглушка.
 */
public final class FeedPagerAdapter extends FragmentPagerAdapter {
  public final FeedDetailRootFragment fragment;


  public FeedPagerAdapter(FeedDetailRootFragment fragment, FragmentManager fragmentManager) {
    // Behavior 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT.
    super(fragmentManager, 1);
    this.fragment = fragment;
  }

  @Override
    public final int getCount() { return (Boolean) this.fragment.headClickEnabled.getValue() ? 2 : 1; }

  @Override
    public final Fragment getItem(int position) {
    if (position == 0) {
      return (Fragment) this.fragment.feedFragment.getValue();
    } else {
      FeedDetailRootFragment feedFragment = this.fragment;
      Fragment existing = feedFragment.otherProfileFragment;
      if (existing == null) {
        existing = feedFragment.placeholderFragment;
        if (existing == null) {
          // The new placeholder is not stored back on the fragment, so each call made with neither
          // fragment set creates a fresh one.
          existing = new WhitePlaceholderFragment();
        }
      }
      return existing;
    }
  }

  @Override
    public final int getItemPosition(Object item) {
    // -2 is PagerAdapter.POSITION_NONE and -1 is POSITION_UNCHANGED. Once a profile fragment
    // exists, a shown placeholder is dropped and getItem is asked again, which now returns the
    // profile.
    return ((item instanceof WhitePlaceholderFragment)
        && this.fragment.otherProfileFragment != null) ? -2 : -1;
  }
}
