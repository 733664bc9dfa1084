/*
 * Splits a feed detail screen into a two-page pager. Page 0 is a lazily built detail fragment over
 * a copy of this fragment's arguments. Page 1 is a white placeholder until openOtherProfile
 * creates an author profile fragment. onViewCreated wires the pager, adapter and page listener and
 * recovers a restored profile page, and onDestroyView undoes that wiring. The hosting activity
 * reads viewPager, otherProfileFragment and feedFragment to handle back, while supplyAbilities
 * exposes the head-click ability (when the two checks allow it) and the detail fragment's
 * analytics session.
 */
package com.talnenia.musically.go.feed.detail;

import app.core.AnalyticsSession;
import app.core.PostsTabCheck;
import app.core.FromOtherProfileCheck;
import app.core.CompatUtils;
import app.core.CurrentAwemeProvider;
import app.core.Component;
import app.core.FeedPageChangeListener;
import app.core.FeedPagerAdapter;
import app.core.FirstPageSwipeViewPager;
import app.core.HeadClickAbility;
import app.core.HeadClickPlugin;
import app.core.InAppPushUxServiceProvider;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.text.StringsKt;
import app.core.FullAppInstallListener;
import app.core.ReleaseRunnable;
import app.core.ShortcutTracker;
import app.core.TabSource;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.minilite.ugc.base.foundation.fragment.BaseFragment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.minilite.homepage.profile.OtherProfileFragment;
import com.tiktok.lite.go.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FeedDetailRootFragment extends BaseFragment implements FullAppInstallListener {
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null while there is no view.
     */
    public ViewPager viewPager;
    public FeedPagerAdapter pagerAdapter;
    public FeedPageChangeListener pageChangeListener;
    public int pageIndex;
    /**
     * Set to true by the hosting activity's back handling when it leaves page 1.
     */
    public boolean backFromProfile;
    /**
     * Created by openOtherProfile or recovered from the child fragment manager after recreation;
     * onDestroyView does not clear it.
     */
    public OtherProfileFragment otherProfileFragment;
    public String selectedAid;
    /** How the profile is being opened (HeadClickAbility's source); the page listener reports it once, then clears it. */
    public String pendingSwitchSource;
    /**
     * Uses Kotlin's default synchronized lazy, so the detail fragment is built once, on whichever
     * first read comes, such as supplyAbilities or the activity's back handling.
     */
    public final Lazy feedFragment = LazyKt.lazy(() -> {
        // IndexedDeferredAction body 3 (this page's lambda of the index-lambda table, which stays out): a
        // detail page over a copy of the root's arguments (an empty Bundle when there are none).
        FeedDetailFragment fragment = new FeedDetailFragment();
        Bundle arguments = getArguments();
        fragment.setArguments(arguments != null ? new Bundle(arguments) : new Bundle());
        return fragment;
    });
    /**
     * Fills page 1 until a profile fragment exists, and is set to null as soon as one does.
     */
    public WhitePlaceholderFragment placeholderFragment = new WhitePlaceholderFragment();
    /**
     * The lazies below use NONE mode, which does no locking, and this one calls requireActivity,
     * so its first read throws if the fragment is detached.
     */
    public final Lazy feedKeyPrefix;
    public final Lazy awemeId;
    public final Lazy authorId;
    public final Lazy headClickEnabled;
    public final HeadClickAbility headClickAbility;

    public FeedDetailRootFragment() {
        LazyThreadSafetyMode noneLazy = LazyThreadSafetyMode.NONE;
        // IndexedDeferredAction body 5: the profile feed's key prefix, from the activity's identity hash
        // (the last six hex digits), so it differs per activity instance.
        feedKeyPrefix = LazyKt.lazy(noneLazy, () -> "other-profile-inline-"
                + StringsKt.takeLast(Integer.toHexString(System.identityHashCode(requireActivity())), 6));
        awemeId = LazyKt.lazy(noneLazy, new FromOtherProfileCheck(this));
        authorId = LazyKt.lazy(noneLazy, new PostsTabCheck(this));
        // IndexedDeferredAction body 4: false only when both hold.
        headClickEnabled = LazyKt.lazy(noneLazy, () -> !((Boolean) awemeId.getValue() && (Boolean) authorId.getValue()));
        headClickAbility = new HeadClickAbility(this);
    }

    @Override
    public final void onBufferStart() {
    }

    @Override
    public final void onRelease() {
        View view = getView();
        if (view != null) {
            // Posting through the view's queue defers the release runnable to a later main-thread
            // turn; with no view nothing is posted.
            HandlerHook.viewPost(view, new ReleaseRunnable(this));
        }
    }

    @Override
    public final void onDestroyView() {
        // The listener is removed and the adapter dropped before the references are nulled, so the
        // pager no longer calls back into this fragment or keeps its pages.
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            FeedPageChangeListener listener = this.pageChangeListener;
            if (listener != null) {
                viewPager.removeOnPageChangeListener(listener);
            }
            viewPager.setAdapter(null);
        }
        this.pageChangeListener = null;
        this.pagerAdapter = null;
        this.viewPager = null;
        this.selectedAid = null;
        // Pairs with the registration in onViewCreated; without it the shared listener list would
        // keep this fragment after its view is gone.
        ShortcutTracker.listeners.remove(this);
        InAppPushUxServiceProvider.getService().dismiss();
        super.onDestroyView();
    }

    @Override
    public final Map<Class<? extends Component>, Component> supplyAbilities() {
        // Insertion order is kept, so the head-click entry, when present, comes before the
        // analytics session.
        HashMap abilities = new LinkedHashMap<>();
        if ((Boolean) this.headClickEnabled.getValue()) {
            abilities.put(HeadClickPlugin.class, this.headClickAbility);
        }
        // Reading feedFragment here creates the detail fragment if it does not exist yet.
        abilities.put(AnalyticsSession.class, ((FeedDetailFragment) this.feedFragment.getValue()).analyticsSession);
        return abilities;
    }

    public final void openOtherProfile(Aweme aweme) {
        // Only the first call builds the profile fragment; later calls reuse it and just give it a
        // new item and refresh it.
        if (this.otherProfileFragment == null) {
            OtherProfileFragment fragment = new OtherProfileFragment();
            Bundle bundle = new Bundle();
            // The prefix differs per activity instance, so profile feeds opened from two
            // activities use different keys.
            bundle.putString("other_profile_feed_key_prefix", (String) this.feedKeyPrefix.getValue());
            fragment.setArguments(bundle);
            this.otherProfileFragment = fragment;
            this.placeholderFragment = null;
            PagerAdapter adapter = this.pagerAdapter;
            if (adapter != null) {
                // Notifying makes the adapter re-query its pages so the placeholder can give way
                // to the profile page.
                adapter.notifyDataSetChanged();
            }
        }
        // A null argument falls back to the provider ability's current item; that can still be
        // null, and the profile is refreshed with it anyway.
        if (aweme == null) {
            CurrentAwemeProvider provider = (CurrentAwemeProvider) BaseFragment.findAbility(this, CurrentAwemeProvider.class);
            aweme = provider != null ? provider.getCurrentAweme() : null;
        }
        OtherProfileFragment fragment = this.otherProfileFragment;
        if (fragment != null) {
            TabSource tabSource = TabSource.MAIN_ROOT;
            fragment.aweme = aweme;
            fragment.setEnterSource(tabSource);
            fragment.refreshProfile();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ShortcutTracker.listeners.add(this);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.dlb);
        if (viewPager instanceof FirstPageSwipeViewPager) {
            FirstPageSwipeViewPager firstPageSwipeViewPager = (FirstPageSwipeViewPager) viewPager;
            // IndexedDeferredAction body 16: only while the profile page is on and the current item has an
            // author uid; a missing provider or item gives false.
            firstPageSwipeViewPager.canSwipeFromFirstPage = () -> {
                if (!(Boolean) headClickEnabled.getValue()) {
                    return false;
                }
                CurrentAwemeProvider provider = (CurrentAwemeProvider) BaseFragment.findAbility(this, CurrentAwemeProvider.class);
                Aweme current = provider != null ? provider.getCurrentAweme() : null;
                String authorUid = current != null ? current.getAuthorUid() : null;
                return authorUid != null && authorUid.length() != 0;
            };
        }
        try {
            // "android:switcher:<pager id>:1" is the tag androidx FragmentPagerAdapter gives its
            // position-1 fragment, so a profile page restored by the child fragment manager is
            // taken up again instead of being rebuilt. Any exception here is ignored and leaves
            // both fields as they were.
            Fragment fragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
            if (fragment instanceof OtherProfileFragment) {
                this.otherProfileFragment = (OtherProfileFragment) fragment;
            }
            if (this.otherProfileFragment != null) {
                this.placeholderFragment = null;
            }
        } catch (Exception unused) {
        }
        // The adapter is built after the profile lookup, so it sees either the recovered profile
        // or the placeholder.
        FeedPagerAdapter adapter = this.pagerAdapter = new FeedPagerAdapter(this, getChildFragmentManager());
        this.pageChangeListener = new FeedPageChangeListener(this);
        viewPager.setAdapter(adapter);
        // A limit of 1 keeps the page next to the current one alive; with two pages, both stay
        // created.
        viewPager.setOffscreenPageLimit(1);
        FeedPageChangeListener listener = this.pageChangeListener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
        this.viewPager = viewPager;
        Bundle arguments = getArguments();
        String enterFrom;
        // Missing arguments or a missing page_type give an empty enter_from.
        if (arguments == null || (enterFrom = arguments.getString("page_type")) == null) {
            enterFrom = "";
        }
        contextHolder.putMobData("enter_from", enterFrom);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return CompatUtils.inflate(inflater, R.layout.aet, container, false);
    }
}
