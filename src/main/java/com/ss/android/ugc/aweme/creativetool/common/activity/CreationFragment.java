/*
 * Base for creation pages that runs under one of two navigation modes, chosen by the lazily read
 * navigationSceneEnabled flag. In scene mode, the fragment's Rigger is found through the PageState
 * from _06G.L; in the other mode, it is found through the fragment itself and its parents.
 * Lifecycle callbacks log the Rigger tag, mark when the view becomes visible, report a stay_time
 * event when it stops being visible, restart a page tracker on each resume and reapply status bar
 * styling for root-level pages. Show, hide and remove helpers do nothing when isActive finds no
 * Rigger; the pop helpers go through findRigger instead, and scene mode posts the pop as a task.
 */
package com.ss.android.ugc.aweme.creativetool.common.activity;

import X.AppContextHolder;
import X.EditLogger;
import X.EventReporter3;
import X.FeatureChecker;
import X.FragmentCommand;
import X.FragmentNavigator;
import X.IntLambda;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import X.MediaActionListener;
import X.PageContainer;
import X.PageState;
import X.PageTracker;
import X.PageTransitionCallback;
import X.PageType;
import X.ParamBuilder;
import X.PopOptions;
import X.PopPageTask;
import X.PostDelayer;
import X.Rigger;
import X.RiggerLevel;
import X.RiggerLogger;
import X.StatusBarStyler;
import X.StayTimeParams;
import X.StemFeedViewFactory;
import X.ThemeApplyAction;
import X.TrackInfo;
import X.TransitionAction;
import X.CreationBackListener;
import X._06G;
import X._07R;
import X._9u3;

import Y.ARunnableS0S0100000_1;
import Y.ARunnableS2S0100000_3;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.music.musiclogic.MusicFragment;
import com.ss.android.ugc.aweme.creativetool.publish.tcm.PublishTcmPageFragment;

import java.util.Arrays;

import kotlin.jvm.functions.Function0;

public class CreationFragment
        extends CreationBaseFragment
        implements PageContainer, PageTransitionCallback {

    /**
     * Built on first access from IntLambda(this, 84); getMainHandler casts the value to Handler.
     */
    public final _9u3 mainHandler;
    /**
     * Set in onResume only when the view is user-visible and getPageInfo is non-null;
     * reportStayTime skips while it is still 0 and never resets it.
     */
    public long visibleStartTime;
    public View rootView;
    /**
     * Zero means no layout: onCreateView then returns an empty View, and onResume returns before
     * any theming or tracking.
     */
    public final int layoutResId;
    /**
     * True until the first onResume that has a tracker, so is_first_created is "1" once and "0"
     * afterwards.
     */
    public boolean firstCreated;
    /**
     * Lazy with mode NONE, so there is no locking; every mode-dependent method reads it through
     * isNavigationSceneEnabled.
     */
    public final _9u3 navigationSceneEnabled;
    public boolean isPageLoaded;

    public CreationFragment(int layoutResId) {
        this.mainHandler = LazyKt.lazy(new IntLambda(this, 84));
        this.firstCreated = true;

        this.navigationSceneEnabled = LazyKt.lazy(LazyThreadSafetyMode.NONE, ParamBuilder.getLambda(173));

        this.layoutResId = layoutResId;
    }

    public boolean isNavigationSceneEnabled() {
        return (Boolean) this.navigationSceneEnabled.getValue();
    }

    /**
     * Null here, which turns off the tracker stop and start in onResume; a non-null result from an
     * override turns it on.
     */
    public PageType getTracker() {
        return null;
    }

    /**
     * Null here, so onResume records no start time and reportStayTime never sends anything unless
     * an override returns page info.
     */
    public TrackInfo getPageInfo() {
        return null;
    }

    public final Handler getMainHandler() {
        return (Handler) this.mainHandler.getValue();
    }

    /**
     * In scene mode the answer is the is_root_fragment_page_level_tag argument, which is false
     * when there are no arguments; otherwise it is whether this fragment's Rigger has level Page.
     */
    public final boolean isRootPageLevel() {
        if (isNavigationSceneEnabled()) {
            Bundle bundle = this.mArguments;
            boolean isRootFragment = false;
            if (bundle != null) {
                isRootFragment = bundle.getBoolean("is_root_fragment_page_level_tag", false);
            }
            return isRootFragment;
        }

        Rigger rigger = FragmentNavigator.requireRigger(this);

        return rigger.getLevel() == RiggerLevel.Page;
    }

    @Override
    public void onTransitionCommit(TransitionAction action) {
        // The log uses "CreationFragment" in place of the tag when the fragment has none.
        EditLogger.log("" + (this.mTag == null ? "CreationFragment" : this.mTag) + ", onTransitionStartCommit, action: " + action);
        // Hiding or removing through a transition ends the visible period just as onPause does, so
        // stay time is reported here too.
        if (action == TransitionAction.ACTION_HIDE || action == TransitionAction.ACTION_REMOVE) {
            reportStayTime();
        }
    }

    @Override
    public boolean isPublishPage() {
        // True for PublishTcmPageFragment and its subclasses only.
        return this instanceof PublishTcmPageFragment;
    }

    public final boolean hasTag(String tag) {
        // An inactive fragment answers false without reaching requireRigger.
        if (!isActive()) {
            return false;
        }

        Rigger rigger = FragmentNavigator.requireRigger(this);
        return rigger.containsTag(tag);
    }

    public final boolean isShownOnScreen() {
        View v = this.mView;
        // Requires an existing view with visibility 0, the user-visible hint and a fragment that
        // is not hidden; isUserVisibleView below is the same test without the hidden check.
        return v != null && v.getVisibility() == 0 && this.mUserVisibleHint && !this.isHidden();
    }

    public final boolean isUserVisibleView() {
        boolean visible = false;
        if (this.mUserVisibleHint) {
            View v = this.mView;
            if (v != null && v.getVisibility() == 0) {
                visible = true;
            }
        }
        return visible;
    }

    /**
     * Default-argument entry point: bit 1 of mask drops the listener, bit 2 drops the options and
     * bit 4 swaps in the default function. For example, mask 5 keeps only the given options.
     */
    public static void popPage$default(CreationFragment creationFragment,
                                       MediaActionListener listener,
                                       PopOptions options,
                                       Function0 function,
                                       int mask) {
        if ((mask & 1) == 1) {
            listener = null;
        }
        if ((mask & 2) == 2) {
            options = null;
        }
        if ((mask & 4) == 4) {
            function = ParamBuilder.getLambda(894);
        }

        // In scene mode the pop is wrapped in a PopPageTask and posted through PostDelayer instead
        // of running now, with no Rigger lookup here.
        if (creationFragment.isNavigationSceneEnabled()) {
            PopPageTask task = new PopPageTask(creationFragment, listener, options, function, 2);
            PostDelayer.INSTANCE.post(new ARunnableS2S0100000_3(task, 52));
            return;
        }

        // Otherwise only the listener is passed on: the page Rigger above this fragment pops, and
        // nothing happens when either lookup gives null.
        Rigger rigger = FragmentNavigator.findRigger(creationFragment);
        Rigger pageRigger = rigger != null ? rigger.findPageRigger() : null;
        if (pageRigger != null) {
            pageRigger.popTo(listener, null);
        }
    }

    /**
     * Pops through this fragment's own Rigger, not the page Rigger, and does nothing when none is
     * found.
     */
    public final void popBackStack() {
        Rigger rigger = FragmentNavigator.findRigger(this);
        if (rigger != null) {
            rigger.popTo(null, null);
        }
    }

    public final void removeFragments(String... tags) {
        // Passes show as false, with a copy of the tags array.
        this.showOrRemoveFragment(false, Arrays.copyOf(tags, tags.length));
    }

    public final void showOrHideFragment(boolean show, String... tags) {
        if (!isActive()) {
            EditLogger.warn("ignore showOrHideFragment, Fragment:" + this + " is not in active state");
            return;
        }

        Rigger rigger = FragmentNavigator.requireRigger(this);
        // Same command as in showOrRemoveFragment except the last argument, which is 4 here and 5
        // there.
        rigger.execute(new FragmentCommand(tags, show, 4));
    }

    public final void showOrRemoveFragment(boolean show, String... tags) {
        if (!isActive()) {
            EditLogger.warn("ignore showOrRemoveFragment, Fragment:" + this + " is not in active state");
            return;
        }

        Rigger rigger = FragmentNavigator.requireRigger(this);
        rigger.execute(new FragmentCommand(tags, show, 5));
    }

    public boolean isDarkStatusBar() {
        // False only for MusicFragment and its subclasses.
        return !(this instanceof MusicFragment);
    }

    public int getNavigationMode() {
        // Zero unless overridden; updateStatusBarTheme hands it to ThemeApplyAction.
        return 0;
    }

    public void updateStatusBarTheme() {
        // The attach check comes first so the requireActivity calls in applyStatusBarTheme have an
        // activity. After it, fragments without the user-visible hint, inactive ones and non-root
        // ones return early, in that order.
        if (!isAdded() || getActivity() == null) {
            EditLogger.warn("fragment is not attached to activity, ignore updateStatusBarTheme");
            return;
        }

        if (!mUserVisibleHint) {
            return;
        }

        if (!isActive()) {
            EditLogger.warn("ignore updateStatusBarTheme, Fragment:" + this + " is not in active state");
            return;
        }

        if (!isRootPageLevel()) {
            return;
        }

        boolean isDarkMode = isDarkStatusBar();

        applyStatusBarTheme(getNavigationMode(), isDarkMode);
    }

    public final void applyStatusBarTheme(int navigationMode, boolean isDarkMode) {
        EditLogger.log("updateStatusBarTheme, tag: " + this.mTag + ", f: " + this + ", isDarkMode=" + isDarkMode + ", navigationMode=" + navigationMode);
        // The action is built first but invoked only at the end, after the window styling below.
        ThemeApplyAction action = new ThemeApplyAction(navigationMode, this, 3);

        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Window flag 1024 is cleared whenever an activity and a window exist, whatever
                // the theme.
                window.clearFlags(1024);
            }
        }

        // Both branches call the same styler, new or legacy as FeatureChecker decides. They differ
        // only in the system UI visibility set on the decor view: 1280 for dark and 9216 for
        // light.
        if (isDarkMode) {
            if (FeatureChecker.isEnabled()) {
                StatusBarStyler.applyNew(requireActivity());
            } else {
                StatusBarStyler.applyLegacy(requireActivity());
            }

            // Decor view visibility is set only on API 23 and later; earlier devices get only the
            // styler call.
            if (Build.VERSION.SDK_INT >= 23) {
                Activity activity1 = getActivity();
                if (activity1 != null) {
                    Window window = activity1.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            decorView.setSystemUiVisibility(1280);
                        }
                    }
                }
            }

        } else {
            if (FeatureChecker.isEnabled()) {
                StatusBarStyler.applyNew(requireActivity());
            } else {
                StatusBarStyler.applyLegacy(requireActivity());
            }

            if (Build.VERSION.SDK_INT >= 23) {
                Activity activity1 = getActivity();
                if (activity1 != null) {
                    Window window = activity1.getWindow();
                    if (window != null) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            decorView.setSystemUiVisibility(9216);
                        }
                    }
                }
            }

        }

        action.invoke();
    }


    /**
     * Scene mode looks up a Rigger from the PageState given by _06G.L and is false when that state
     * is null; otherwise it looks up this fragment's own Rigger.
     */
    public final boolean isActive() {
        Rigger rigger = null;
        if (isNavigationSceneEnabled()) {
            PageState pageState = _06G.L(this);
            if (pageState != null) {
                rigger = FragmentNavigator.findRigger(pageState);
            }
            if (rigger != null) {
                return true;
            }
        } else {
            rigger = FragmentNavigator.findRigger(this);
            if (rigger != null) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Like every lifecycle log in this class, this line reads the tag through requireRigger.
        EditLogger.log("CreationFragment", "onActivityCreated, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
        // Back presses are routed to CreationBackListener only in scene mode; in the other mode
        // nothing is registered here.
        if (isNavigationSceneEnabled()) {
            EditLogger.log("CreationFragment", "registerNavigationSceneBackPressed, tag:" + this.mTag);
            _06G.LB(this).registerBackPressed(this, new CreationBackListener(this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditLogger.log("CreationFragment", "onCreate, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        long startTime = 0;
        // Timing is measured only when debugEnabled; otherwise startTime stays 0 and the
        // elapsed-time log below is skipped as well.
        if (AppContextHolder.debugEnabled) {
            startTime = System.currentTimeMillis();
        }
        View lifecycleView;

        // A non-zero id is inflated through StemFeedViewFactory with a null parent and false as
        // the last argument; zero gives a plain View from requireContext.
        if (this.layoutResId != 0) {
            Activity activity = getActivity();
            lifecycleView = StemFeedViewFactory.createView(activity, this.layoutResId, null, false);
        } else {
            Context context = requireContext();
            lifecycleView = new View(context);
        }
        // Kept in rootView because onResume posts a runnable to this view.
        this.rootView = lifecycleView;
        if (AppContextHolder.debugEnabled) {
            EditLogger.debug("" + (this.mTag == null ? "CreationFragment" : this.mTag) + ", onCreateView, coast: " + (System.currentTimeMillis() - startTime));
        }

        EditLogger.log("CreationFragment", "onCreateView, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EditLogger.log("CreationFragment", "onDestroy, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EditLogger.log("CreationFragment", "onDestroyView, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            // When the hook's preInvoke reports intercept, the method returns before super, so no
            // logging, active check or theme update happens.
            if (new HeliosApiHook()
                    .preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/common/activity/CreationFragment",
                    "onHiddenChanged", this, new Object[]{hidden}, "void",
                    new ExtraInfo(false, "(Z)V",
                    "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsFvbqikZrdB3FaLmDBAnI3mfMNjoJGVV3Eeh1hds57bQ==")).intercept) {
                return;
            }

            super.onHiddenChanged(hidden);
            EditLogger.debug("CreationFragment, " + (this.mTag == null ? "CreationFragment" : this.mTag) + ", onHiddenChanged, hidden: " + hidden + ", userVisibleHint: " + this.mUserVisibleHint);

            if (!isActive()) {
                EditLogger.warn("ignore onHiddenChanged, Fragment:" + this + " is not in active state");
                return;
            }

            // The theme is reapplied only when a root-level page is shown again; hiding changes
            // nothing.
            if (this.isRootPageLevel() && !hidden) {
                updateStatusBarTheme();
            }
        } catch (Throwable throwable) {
            // Any caught throwable, checked or not, leaves unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nothing is reported or logged for an inactive fragment.
        if (!isActive()) {
            return;
        }

        // Stay time is reported only while the view is user-visible, the same condition onResume
        // uses to start the period.
        if (isUserVisibleView()) {
            reportStayTime();
        }
        EditLogger.log("CreationFragment", "onPause, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // These early returns come before the isActive check, so fragments without a layout or a
        // tag skip theming, timing and tracking without a warning.
        if (this.layoutResId == 0) {
            return;
        }

        if (this.mTag == null) {
            return;
        }

        if (!isActive()) {
            EditLogger.warn("ignore onResume, Fragment:" + this + " is not in active state");
            return;
        }

        // The runnable runs later on the view's queue, after this callback returns, and is posted
        // only for root pages with the user-visible hint.
        if (this.mUserVisibleHint && isRootPageLevel()) {
            View v = this.rootView;
            Runnable action = new ARunnableS0S0100000_1(this, 43);
            HandlerHook.viewPost(v, action);
        }

        TrackInfo pageInfo = getPageInfo();
        // Starts a visible period for stay time only when both the page info and the visibility
        // test hold.
        if (isUserVisibleView() && pageInfo != null) {
            this.visibleStartTime = System.currentTimeMillis();
        }

        PageType pageTracker = getTracker();
        if (pageTracker != null) {
            // The tracker is stopped and started again on each resume, with is_first_created set
            // first: "1" on the first resume and "0" afterwards.
            boolean first = this.firstCreated;
            PageTracker.of(pageTracker).putParam("is_first_created", first ? "1" : "0");
            PageTracker.of(pageTracker).stop();
            PageTracker.of(pageTracker).start();
            this.firstCreated = false;
        }

        EditLogger.log("CreationFragment", "onResume, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public void onStart() {
        super.onStart();
        EditLogger.log("CreationFragment", "onStart, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EditLogger.log("CreationFragment", "onStop, tag: " + FragmentNavigator.requireRigger(this).getTag() + ", f: " + this);
    }

    public final void reportStayTime() {
        TrackInfo info = this.getPageInfo();
        // A period counts only when page info exists and a start time was recorded, and it is sent
        // only if longer than 1000 ms. For example, with a start of 10,000, a current time of
        // 10,800 gives 800 and sends nothing, while 12,500 gives 1,500 and sends stay_time with
        // the page name and creative info.
        if (info != null && this.visibleStartTime > 0L) {
            long duration = System.currentTimeMillis() - this.visibleStartTime;
            if (duration > 1000) {
                String pageName = info.pageName;
                CreativeInfo creativeInfo = info.creativeInfo;
                StayTimeParams payload = new StayTimeParams(duration, creativeInfo, pageName);
                EventReporter3.report("stay_time", payload);
            }
        }

    }

    public final Rigger getPageRigger() {
        Rigger rigger;
        // Scene mode takes the Rigger from the PageState and throws IllegalStateException when
        // there is none.
        if (isNavigationSceneEnabled()) {
            PageState pageState = _06G.L(this);
            if (pageState != null) {
                rigger = FragmentNavigator.findRigger(pageState);
            } else {
                rigger = null;
            }

            EditLogger.log("CreationFragment", "pageRigger, use SceneRigger, tag: " + (rigger != null ? rigger.getTag() : null) + ", f: " + this + ", sceneRigger:" + rigger);
            if (rigger == null) {
                throw new IllegalStateException("");
            }

            return rigger;
        } else {

            // The owner is read before the loop because the walk may end on a null fragment and
            // then needs it to reach the activity's Rigger.
            _07R host = FragmentNavigator.getOwner(this);
            Fragment fragment = this;

            // Walks up from this fragment until it finds a Rigger of level Page; when the chain
            // ends in null, the activity's Rigger is used instead.
            while (true) {
                if (fragment == null) {
                    RiggerLogger.INSTANCE.info("RiggerExt", "parent fragment is null, use activity as page level, host: " + host);
                    rigger = FragmentNavigator.getActivityRigger(host);
                    break;
                }
                Rigger pageRigger = FragmentNavigator.findRigger(fragment);
                if (pageRigger != null && pageRigger.getLevel() == RiggerLevel.Page) {
                    RiggerLogger.INSTANCE.debug("RiggerVM", "page rigger found, fragment: " + fragment);
                    rigger = pageRigger;
                    break;
                }

                RiggerLogger.INSTANCE.debug("RiggerExt", "fragment " + fragment + " is managed by rigger, search parent fragment");

                // The next step prefers the fragment of the parent Rigger and falls back to
                // getParentFragment when there is no Rigger, no parent Rigger or no fragment on
                // it.
                Fragment parentFragment = null;
                if (pageRigger != null) {
                    Rigger parentRigger = pageRigger.getParentRigger();
                    if (parentRigger != null) {
                        parentFragment = parentRigger.getFragment();
                    }
                }

                fragment = parentFragment != null ? parentFragment : fragment.getParentFragment();
            }

            EditLogger.log("CreationFragment", "pageRigger, use FragmentRigger, tag: " + (rigger != null ? rigger.getTag() : null) + ", f: " + this);
            if (rigger == null) {

                // The current stack is logged before throwing, so the failing call site shows in
                // the log.
                EditLogger.error("Page rigger get failed, trace: " + Log.getStackTraceString(new Throwable()));
                throw new IllegalStateException("");
            }

            return rigger;
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased and never checked, so the original throwable is
        // thrown as is; the RuntimeException return type lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
