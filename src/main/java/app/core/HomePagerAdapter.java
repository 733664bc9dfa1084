package app.core;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ss.android.ugc.aweme.minilite.homepage.MainRootFragment;
import com.ss.android.ugc.aweme.minilite.homepage.WhitePlaceholderFragment;

/**
 * Exactly two pages: 0 is the feed from handlerProvider, and 1 is the profile fragment, or a
 * placeholder until it exists.
 */
public final class HomePagerAdapter extends FragmentPagerAdapter {
    public final MainRootFragment rootFragment;

    public HomePagerAdapter(MainRootFragment fragment, FragmentManager manager) {
        super(manager, 1);
        this.rootFragment = fragment;
    }

    @Override
    public final int getCount() {
        return 2;
    }

    /**
     * -1 leaves every other page where it is.
     */
    @Override
    public final int getItemPosition(Object item) {
        // -2 drops the placeholder once the real profile page exists
        return (!(item instanceof WhitePlaceholderFragment) || this.rootFragment.profileFragment == null) ? -1 : -2;
    }

    /**
     * The profile page gets an id of its own once it exists: FragmentPagerAdapter finds pages by
     * id, and would otherwise attach the detached placeholder again instead of asking getItem.
     */
    @Override
    public final long getItemId(int position) {
        if (position == 1 && this.rootFragment.profileFragment != null) {
            return 2;
        }
        return position;
    }

    @Override
    public final Fragment getItem(int position) {
        if (position == 0) {
            return this.rootFragment.getPageFactory();
        }
        MainRootFragment root = this.rootFragment;
        Fragment existing = root.profileFragment;
        if (existing != null) {
            return existing;
        }
        // A new placeholder made here is not stored on the root fragment.
        Fragment placeholder = root.placeholderFragment;
        return placeholder != null ? placeholder : new WhitePlaceholderFragment();
    }
}
