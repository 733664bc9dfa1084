/*
 * Hosts the profile tab. A FrameLayout root, built once and reused, holds a child container
 * (R.id.ccr) that shows one of three things: the logged-in "my page" fragment, a page fragment, or
 * an inflated logged-out profile view. onViewCreated picks the path from the login state and
 * experiment checks. When logged out, the fragment registers itself as a login listener.
 * onViewReset later removes the logged-out view and either swaps in my page at once or defers that
 * to the next onPageShow through needsMyPageReplace. Visibility from onPageStateChanged drives the
 * enterFromReporter report and reset, which onStart and onStop repeat while the page is visible.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment;

import X.DimensionUtils;
import X.MapFactory;
import X.ChildFragmentTransaction;
import X.ThemeAttrResolver;
import X.DimenResolver;
import X.UsabilityLifecycle;
import X.ActivityCallback;
import X.ViewInflater;
import X.LoginStateHolder;
import X.BaseTracker;
import X.PrefCheck;
import X.FeedEventDispatcher;
import X.FeedEvent;
import X.FollowPreferenceStore;
import X.EnterFromReporter;
import X.ProfileTrackerState;
import X.ProfileEvent;
import X.ProfileEventCenter;
import X.PageSaveHelper;
import X.PageStateObserver;
import X.PageState;
import X.RecommendFlag;
import X.ProfileExpHelper;
import X.ProfileExpConfig;
import X.ProfileLayoutHelper;
import X.ProfileRefHolder;
import X.ProfileVisibility;
import X.SignalTowerHelper;
import X.SignalSlot;
import X.SignalCallbacks;
import X.CameraPromotionHelper;
import X.CurrentUserProvider;
import X.KeyedPage;
import X.LifecycleHolder;
import X.ViewCollector;
import X.PropertyClickListener;
import X.PropertyClickListenerA;
import X.PropertyClickListenerB;
import X.OfflineAudioHelper;

import Y.ClickListenerAdapter;
import Y.ViewBinderAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.UltharTrackerImpl;
import com.ss.android.ugc.aweme.account_api.IAccountService;
import com.ss.android.ugc.aweme.base.BaseFragment;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.offline.audio.api.IOfflineAudioService;
import com.ss.android.ugc.aweme.offlinemode.api.IOfflineModeService;
import com.ss.android.ugc.aweme.offlinemode.business.OfflineModeServiceImpl;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Pair;

public final class ProfileNativePageFragment extends BaseFragment implements KeyedPage, ActivityCallback, ProfileVisibility, PageStateObserver {
    /**
     * Built on the first onCreateView and returned on every later call, so a recreated fragment
     * view reuses the same root and child container.
     */
    public FrameLayout rootLayout;
    /**
     * Assigned only in onAttach for logged-out users, and null when the tracker service returns
     * none. Every tracker call below is skipped when it is null.
     */
    public ProfileTrackerState profileTracker;
    /**
     * Set when onViewReset runs while the page is not showing. replaceWithMyPage consumes and
     * clears it.
     */
    public boolean needsMyPageReplace;
    /**
     * True while this fragment is registered as a login listener. It guards the removal in
     * onDestroyView.
     */
    public boolean isAccountListening;
    /**
     * The logged-out profile view currently added to rootLayout, if any. It is removed before a
     * replacement and on onViewReset.
     */
    public View currentChildView;
    /**
     * The last visibility reported by onPageStateChanged. It gates the reporting in onStart and
     * onStop.
     */
    public boolean isFeedVisible;
    
    public EnterFromReporter enterFromReporter;

    @Override
    public final Object getKey() {
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        IAccountService accountService = AccountManager.getInstance();
        // The tracker is attached only when there is no account at attach time; logged-in users
        // never get one.
        if (!accountService.isLogin()) {
            BaseTracker tracker = UltharTrackerImpl.getInstance().getTracker();
            if (tracker != null) {
                tracker.attach(this);
            } else {
                tracker = null;
            }
            this.profileTracker = tracker;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addMobParam("enter_from", "personal_homepage");
        this.enterFromReporter = new EnterFromReporter();
        
        IAccountService accountService = AccountManager.getInstance();
        // Logged-in users get the ENTER event, a follow preference stored under an empty key, and
        // a user refresh. replaceWithMyPage repeats this same sequence only for a deferred
        // replace.
        if (accountService.isLogin()) {
            ProfileEventCenter.INSTANCE.post(ProfileEvent.ENTER);
            FollowPreferenceStore.setFollowPref("", true);
            CurrentUserProvider.INSTANCE.refresh();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the layout; later calls return the cached root.
        FrameLayout frameLayout = this.rootLayout;
        if (frameLayout == null) {
            // First create
            SystemClock.elapsedRealtimeNanos();
            
            Context context = getContext();
            Integer resolvedColor = context != null ? 
                ThemeAttrResolver.resolveColor(context, R.attr.bp) : 
                null;
            // Falls back to -1 when there is no context or the attribute does not resolve. As an
            // ARGB int, -1 is 0xFFFFFFFF, which is opaque white.
            int bgColor = resolvedColor != null ? resolvedColor.intValue() : -1;
            
            Context requireContext = requireContext();
            frameLayout = new FrameLayout(requireContext);
            
            ProfileLayoutHelper.INSTANCE.getClass();
            // The bottom padding from the layout helper is rounded to whole pixels so content
            // stays clear of the bottom area.
            int dimen = DimensionUtils.round(DimenResolver.resolve(ProfileLayoutHelper.getBottomPadding()));
            frameLayout.setPadding(
                frameLayout.getPaddingLeft(),
                frameLayout.getPaddingTop(),
                frameLayout.getPaddingRight(),
                dimen
            );

            Context context2 = frameLayout.getContext();
            FrameLayout childFrame = new FrameLayout(context2);
            // R.id.ccr is the container that every child fragment transaction in this class
            // targets. It fills the root through the -1, -1 MATCH_PARENT parameters.
            childFrame.setId(R.id.ccr);
            frameLayout.addView(childFrame, new FrameLayout.LayoutParams(-1, -1));

            frameLayout.setBackgroundColor(bgColor);
            this.rootLayout = frameLayout;
            
            SystemClock.elapsedRealtimeNanos();
        }
        return frameLayout;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        IAccountService accountService = AccountManager.getInstance();
        // A logged-in user goes straight to the my-page fragment and skips the listener and
        // tracker setup.
        if (accountService.isLogin()) {
            // Logged in - show my page directly
            replaceWithMyPage();
            return;
        }

        // Not logged in - setup listener
        accountService.addLoginListener(this);
        this.isAccountListening = true;

        // Show appropriate page
        if (ProfileExpConfig.getCount() <= 0 ? ProfileExpHelper.isEnabled() : true) {
            // Show page fragment
            ChildFragmentTransaction transaction = 
                getChildFragmentManager().beginTransaction();
            transaction.replace(
                R.id.ccr,
                CurrentUserProvider.INSTANCE.getPageFragment(),
                "tag_fragment_page_my"
            );
            // commitAllowingStateLoss does not throw if state has already been saved, but this
            // change can then be lost on restore.
            transaction.commitAllowingStateLoss();

            ProfileTrackerState tracker = this.profileTracker;
            if (tracker != null) {
                tracker.setEnterFrom("personal_homepage");
                tracker.setPageName("self_profile");
                tracker.start();
            }
            return;
        }
        
        // Show custom profile view
        this.isAccountListening = true;
        ViewGroup parent = this.rootLayout;
        // With a null root the custom view is skipped, but the tracker below is still started.
        if (parent != null) {
            SystemClock.elapsedRealtimeNanos();
            
            View profileView;
            // When RecommendFlag is on, the view comes from CurrentUserProvider and all the
            // listener and entrance setup below is skipped.
            if (RecommendFlag.isEnabled()) {
                profileView = CurrentUserProvider.INSTANCE.createView(this, parent);
            } else {
                // Inflate profile layout
                Context context = requireContext();
                LayoutInflater inflater = ViewInflater.from(context);
                profileView = ViewInflater.inflate(
                    inflater, 
                    R.layout.a8t,
                    parent, 
                    false
                );
                if (profileView == null) {
                    throw null;
                }

                // Bind click listeners
                ViewGroup profileGroup = (ViewGroup) profileView;
                ViewCollector.bindState(2, profileView);
                ArrayList clickableViews = new ArrayList();
                ViewCollector.collectChildren(profileGroup, "self_property", 
                    (ArrayList<View>) clickableViews);
                
                PropertyClickListener clickListener = PropertyClickListener.INSTANCE;
                // Every collected "self_property" view shares the single PropertyClickListener
                // instance.
                for (View v : (ArrayList<View>) clickableViews) {
                    v.setOnClickListener(clickListener);
                }

                // Setup login/register buttons
                View loginBtn = profileGroup.findViewById(R.id.by_);
                if (loginBtn != null) {
                    loginBtn.setOnClickListener(PropertyClickListenerA.INSTANCE);
                }
                View registerBtn = profileGroup.findViewById(R.id.by5);
                if (registerBtn != null) {
                    registerBtn.setOnClickListener(PropertyClickListenerB.INSTANCE);
                }

                // Setup icons
                TuxIconView iconView = (TuxIconView) profileGroup.findViewById(R.id.cpl);
                ImageView actionView = (ImageView) profileGroup.findViewById(R.id.dbc);
                if (iconView != null) {
                    iconView.setOnClickListener(new ClickListenerAdapter(actionView, 61));
                }
                ViewCollector.bindActions(iconView, actionView);

                // Setup signal tower
                if (SignalTowerHelper.isEnabled()) {
                    // The binder gets the same icon and action views as the click setup, so
                    // signal-tower updates reach those views.
                    ViewBinderAdapter binder = new ViewBinderAdapter(iconView, actionView, 15);
                    SignalTowerHelper.INSTANCE.addListener(binder);
                }

                // Setup offline mode
                FrameLayout primaryActions = (FrameLayout) profileGroup.findViewById(R.id.bew);
                
                IOfflineModeService.Companion.getClass();
                OfflineModeServiceImpl.getInstance().addEntranceIcon(primaryActions);

                // The offline audio entrance goes into its own container (bex) only when offline
                // mode is both enabled and available. Otherwise it shares primaryActions with the
                // offline-mode icon.
                if (OfflineModeServiceImpl.getInstance().isOfflineModeEnabled() && 
                    OfflineModeServiceImpl.getInstance().isOfflineModeAvailable()) {
                    IOfflineAudioService.Companion.getClass();
                    OfflineAudioHelper.getInstance().addEntrance(
                        (FrameLayout) profileGroup.findViewById(R.id.bex)
                    );
                } else {
                    IOfflineAudioService.Companion.getClass();
                    OfflineAudioHelper.getInstance().addEntrance(primaryActions);
                }

                // Show camera promotion
                CameraPromotionHelper.INSTANCE.show(
                    primaryActions,
                    SignalSlot.PROFILE_SIGNAL_TOWER,
                    SignalCallbacks.INSTANCE
                );
            }

            SystemClock.elapsedRealtimeNanos();

            // Because rootLayout is reused across view recreations, the previous logged-out view
            // is removed first so only one stays in the root.
            if (this.currentChildView != null) {
                parent.removeView(this.currentChildView);
            }
            this.currentChildView = profileView;
            parent.addView(profileView, 
                          new ViewGroup.LayoutParams(-1, -1));
        }

        ProfileTrackerState tracker = this.profileTracker;
        if (tracker != null) {
            tracker.setEnterFrom("personal_homepage");
            tracker.setPageName("self_profile");
            tracker.start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Reporting here runs only while the page is visible. The map omits is_login, unlike the
        // one sent from onPageStateChanged.
        if (this.isFeedVisible) {
            EnterFromReporter reporter = this.enterFromReporter;
            if (reporter != null) {
                reporter.report(MapFactory.mapOf(new Pair[]{
                    new Pair<String, String>("enter_from", "personal_homepage")
                }));
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (this.isFeedVisible) {
            EnterFromReporter reporter = this.enterFromReporter;
            if (reporter != null) {
                reporter.reset();
            }
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        
        // Unregisters only if onViewCreated registered this fragment, then clears the flag so it
        // is not removed twice.
        if (this.isAccountListening) {
            AccountManager.getInstance().removeLoginListener(this);
            this.isAccountListening = false;
        }
        
        IOfflineModeService.Companion.getClass();
        OfflineModeServiceImpl.getInstance().onPageResume();
        
        UsabilityLifecycle usabilityLifecycle = this.profileTracker;
        if (usabilityLifecycle != null) {
            // The tracker is released here, matching the start in onViewCreated.
            usabilityLifecycle.release();
        }
        
        ((ProfileRefHolder) LifecycleHolder.INSTANCE.getValue()).fragment = null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PageSaveHelper.save("profile");
    }

    @Override
    public final void onPageStateChanged(boolean isVisible, Map<String, ? extends Object> params, PageState state) {
        this.isFeedVisible = isVisible;
        if (isVisible) {
            // LEAVE_FEED is dispatched only in mode 3 of PrefCheck.
            if (PrefCheck.getMode() == 3) {
                FeedEventDispatcher.getInstance().dispatch(FeedEvent.LEAVE_FEED);
            }
            
            EnterFromReporter reporter = this.enterFromReporter;
            if (reporter != null) {
                // is_login is sent as the string "1" or "0", read at the moment the page becomes
                // visible.
                String loginState = LoginStateHolder.INSTANCE.isLogin() ? "1" : "0";
                reporter.report(MapFactory.mapOf(new Pair[]{
                    new Pair<String, String>("enter_from", "personal_homepage"),
                    new Pair<String, String>("is_login", loginState)
                }));
            }
        } else {
            // A hidden page resets the reporter, the same as onStop does while visible.
            EnterFromReporter reporter = this.enterFromReporter;
            if (reporter != null) {
                reporter.reset();
            }
        }
    }

    @Override
    public final void onLoginResume() {
        // Do nothing
    }

    @Override
    public final void onViewReset() {
        // Detaches the logged-out view from whatever ViewGroup holds it. A non-ViewGroup or
        // missing parent is treated as nothing to remove.
        View currentView = this.currentChildView;
        if (currentView != null) {
            ViewParent parent = currentView.getParent();
            if (!(parent instanceof ViewGroup)) {
                parent = null;
            }
            ViewGroup parentGroup = (ViewGroup) parent;
            if (parentGroup != null) {
                parentGroup.removeView(currentView);
            }
            this.currentChildView = null;
        }

        // When the page is visible, my page is swapped in at once. When hidden, only the flag is
        // set, and the next onPageShow performs the replace.
        if (isPageShowing()) {
            replaceWithMyPage();
        } else {
            this.needsMyPageReplace = true;
        }
    }

    @Override
    public final void onPageShow() {
        super.onPageShow();
        // Acts only on a replace deferred by onViewReset; an ordinary show does nothing here.
        if (this.needsMyPageReplace) {
            replaceWithMyPage();
        }
    }

    @Override
    public final void onPageHide() {
        super.onPageHide();
    }

    public final void replaceWithMyPage() {
        SystemClock.elapsedRealtimeNanos();

        // Only a deferred replace posts ENTER and refreshes the user. The direct calls, from
        // onViewCreated and from onViewReset while showing, arrive with the flag false and skip
        // it.
        if (this.needsMyPageReplace) {
            ProfileEventCenter.INSTANCE.post(ProfileEvent.ENTER);
            FollowPreferenceStore.setFollowPref("", true);
            CurrentUserProvider.INSTANCE.refresh();
        }
        // Cleared unconditionally so a later onPageShow does not replace again.
        this.needsMyPageReplace = false;

        ChildFragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // replace on R.id.ccr removes whichever child fragment is there, whether the page fragment
        // or an earlier my page, both tagged "tag_fragment_page_my".
        transaction.replace(
            R.id.ccr, 
            CurrentUserProvider.INSTANCE.getMyPageFragment(), 
            "tag_fragment_page_my"
        );
        transaction.commitAllowingStateLoss();

        SystemClock.elapsedRealtimeNanos();
    }
}
