/*
 * Runs the mini-drama top-tab video feed as a FeedFragment page, backed by a lazily created
 * FeedHelper and a MiniDramaTopTabVM view model that receive most lifecycle and feed events as
 * dispatched actions. Feed results flow into the inherited pager and dataSource, while page
 * selection and scrolling move currentPosition and call preloadNextIfNeeded, which asks for more
 * items near the end of the list. Play and play-finish callbacks build ordered parameter maps and
 * log them as events. onCreateView builds the view tree, onViewCreated attaches or queues the
 * drama host and registers the scroll listener, and onDestroy removes that listener. Entering,
 * leaving and playing are gated by isPlayable.
 */
package com.ss.android.ugc.aweme.minidrama;

import app.layout.AppConfig;
import app.layout.TaskRunner;
import app.layout.AwemeChangeAction;
import app.layout.AwemeChangedAction;
import app.layout.AwemeChangedEvent;
import app.layout.AwemeLogHelper;
import app.layout.AwemeLogger;
import app.layout.ActivityCallback;
import app.layout.AdUtils;
import app.layout.AppContextProvider;
import app.layout.AppStartupTask;
import app.layout.ComponentSupplier;
import app.layout.DramaCallback;
import app.layout.DramaHost;
import app.layout.DramaPageSaver;
import app.layout.EmptyFeed;
import app.layout.EventBusProvider;
import app.layout.EventLogger2;
import app.layout.EventParams;
import app.layout.ExperimentHelper;
import app.layout.FeatureGate;
import app.layout.FeedAction;
import app.layout.FeedCallback;
import app.layout.FeedHelper;
import app.layout.FeedHelperBase;
import app.layout.FeedListController;
import app.layout.FeedPageCallback;
import app.layout.FeedSourceType;
import app.layout.FeedStateHolder;
import app.layout.HomeMonitor;
import app.layout.InitAction;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.ListPreDrawListener;
import app.layout.ListUtils2;
import app.layout.LoadResult;
import app.layout.LogContext;
import app.layout.LogPbHelper;
import app.layout.MiniDramaTracker;
import app.layout.NetworkUtils;
import app.layout.PageContext;
import app.layout.PageShowAction;
import app.layout.PageType;
import app.layout.PauseAction;
import app.layout.PerfEvent;
import app.layout.PerfPageType;
import app.layout.PlayTracker;
import app.layout.PlayerPool;
import app.layout.PlayerState;
import app.layout.PreDrawListener;
import app.layout.RecommendUtils;
import app.layout.ResourceArray;
import app.layout.ArrayGetter;
import app.layout.ScreenModeManager;
import app.layout.ScrollListener;
import app.layout.SeriesConfig;
import app.layout.SeriesEtLogger;
import app.layout.SeriesEtServiceHolder;
import app.layout.SeriesFeedPresenter;
import app.layout.SeriesFeedState;
import app.layout.SessionTracker;
import app.layout.StringUtils;
import app.layout.TabViewModel;
import app.layout.ToastBuilder;
import app.layout.VideoPlayAction;
import app.layout.VideoPlayTracker;
import app.layout.ViewReadyAction;
import app.layout.VisibleAction;

import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.incentive.IncentiveServiceImpl;
import com.ss.android.ugc.aweme.main.homepage.fragment.FeedFragment;
import com.ss.android.ugc.aweme.minidrama.common.component.topfeed.common.arch.SeriesFeedResp;
import com.ss.android.ugc.aweme.minidrama.presenter.MiniDramaTopTabVM;
import com.ss.android.ugc.aweme.minidrama.tab.top.common.MiniDramaPreloadManager;
import com.ss.android.ugc.aweme.profile.model.MatchedFriendStruct;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct;
import com.ss.android.ugc.aweme.util.MiniDramaPagePerformanceMonitor;
import com.tiktok.lite.go.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Acts as the page callback and tab view model for its own feed helper; onInitView sets the
 * helper's listener and host to this instance.
 */
public final class MiniDramaTopTabFragment2 extends FeedFragment implements FeedPageCallback, TabViewModel {

    /**
     * Created on first getViewModel call through Kotlin's lazy, so the view model exists only once
     * a lifecycle or feed callback first needs it.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new ComponentSupplier(this, 223));
    /**
     * Resolved on first getFeedHelper call; onInitView configures the helper's presenter, listener
     * and host, so presenter-based lookups return defaults until then.
     */
    public final Lazy feedHelperLazy = LazyKt.lazy(ArrayGetter.get(331));
    public final ScrollListener scrollListener = new ScrollListener(this);
    /**
     * A page offset below this value is treated as zero, meaning the pager has settled exactly on
     * a page.
     */
    public final float scrollThreshold = 1.0E-10f;
    /**
     * Holds the last selected page index; -1 means no selection is waiting for its settle check in
     * onPageScrolled.
     */
    public int currentPosition = -1;
    /**
     * Cleared after the first gated play, so the extra preload in onVideoPlay runs at most once
     * per fragment instance.
     */
    public boolean firstPlayPending = true;
    /**
     * Keyed by view id and filled only with views that were actually found under mView.
     */
    public final Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void onEnterPage() {
        loadIfVisible();
    }

    @Override
    public void onLeavePage() {
        pauseIfVisible();
    }

    @Override
    public boolean supportsPreload() {
        return false;
    }

    @Override
    public void setPageType() {
        PageContext.currentPage = PageType.MINI_DRAMA;
    }

    @Override
    public int getTabIndex() {
        return 0;
    }

    @Override
    public FeedSourceType getFeedSourceType() {
        return FeedSourceType.DRAMA_FEED;
    }

    @Override
    public void onTabSelected(String str) {
        getFeedHelper().dispatch(new FeedAction(4, ""));
    }

    /**
     * All five conditions must hold: a controller exists and is loaded, this is the current page,
     * the feed page is visible, and the view model's enabled flag is false.
     */
    public boolean isPlayable() {
        FeedListController controller = getFeedListController();
        return controller != null && controller.isLoaded() && this.isCurrentPage && FeedFragment.isFeedPageVisible() && !getViewModel().enabled.get();
    }

    @Override
    public void loadIfVisible() {
        if (isPlayable()) {
            super.loadIfVisible();
        }
    }

    @Override
    public void onUserVisible(boolean z) {
        super.onUserVisible(z);
        hasVisibleState = true;
        Aweme aweme = getCurrentAweme();
        // Refreshes only when the visible current item's record id differs from the globally
        // stored last id; loading is cleared first so refresh is not skipped as already loading.
        if (z && aweme != null && !TextUtils.equals(FeedFragment.lastAwemeId, getRecordId(aweme.aid))) {
            setLoading(false);
            refresh();
        }
    }

    @Override
    public void pauseIfVisible() {
        if (isPlayable()) {
            super.pauseIfVisible();
        }
    }

    public final FeedHelper getFeedHelper() {
        return (FeedHelper) feedHelperLazy.getValue();
    }

    public final MiniDramaTopTabVM getViewModel() {
        return (MiniDramaTopTabVM) viewModelLazy.getValue();
    }

    @Override
    public void onInitView(View view) {
        super.onInitView(view);
        FeedHelper helper = getFeedHelper();
        FeedCallback feedCallback = new FeedCallback(this);
        (helper.presenter = new SeriesFeedState(feedCallback)).sharedExtras = helper.extras;
        helper.listener = this;
        helper.host = this;
        // Two monitor reports bracket the prefetch request, the first carrying page and
        // entry-source details and the second only the scene and code.
        HashMap hashMap = new LinkedHashMap();
        hashMap.put("monitor_scene", "scene_feed_ui");
        hashMap.put("vv_code", 300);
        hashMap.put("ui_page_type", "rec_follow");
        hashMap.put("ui_page", "drama");
        hashMap.put("ui_enter_from", pageSource.value);
        HomeMonitor.report(hashMap, false);
        requestPrefetch(2, "prefetch");
        HashMap hashMap2 = new LinkedHashMap();
        hashMap2.put("monitor_scene", "scene_feed_ui");
        hashMap2.put("vv_code", 310);
        HomeMonitor.report(hashMap2, false);
    }

    @Override
    public void onItemInserted(Aweme aweme, int i) {
        super.onItemInserted(aweme, i);
        // Keeps the helper's item at the same index in step with the base class insertion.
        getFeedHelper().updateItem(i, aweme);
    }

    @Override
    public void onResetState() {
    }

    @Override
    public void onFeedLoaded(List<Aweme> list, boolean z) {
        if (list != null) {
            list.size();
            ListUtils2.join(list, ",", null, null, ResourceArray.get(77), 30);
        }
        super.onFeedLoaded(list, z);
        // hasMore is true only for a true flag with a non-empty list; for example, a true flag
        // with zero items or a false flag with ten items both stop paging.
        pager.hasMore = (!z || list == null || list.isEmpty()) ? false : true;
        // A pre-draw listener is added on each load, so it runs against the next frame after the
        // new items are laid out.
        rootView.getViewTreeObserver().addOnPreDrawListener(new ListPreDrawListener(this));
    }

    @Override
    public void onFeedResult(boolean z, Map<String, ? extends Object> map, LoadResult result) {
        // Forwards the result flag as the visibility argument, so a true result with a changed
        // current item triggers the refresh path in onUserVisible.
        onUserVisible(z);
    }

    @Override
    public void onEmptyFeed() {
    }

    @Override
    public void onRefreshResult(List<Aweme> list, boolean z) {
        super.onRefreshResult(list, z);
        // On a true flag the hasMore value set by the base class stays; only a false flag forces
        // it off.
        if (!z) {
            pager.hasMore = false;
        }
    }

    @Override
    public void onLoadMoreResult(List<Aweme> list, boolean z) {
        // Uses the same rule as onFeedLoaded but without calling the base class.
        pager.hasMore = (!z || list == null || list.isEmpty()) ? false : true;
    }

    @Override
    public void onLoadError(Exception e) {
        super.onLoadError(e);
        // The toast is shown only when a context exists and no network is available; other load
        // errors rely on the base class handling alone.
        if (getContext() != null && !NetworkUtils.isNetworkAvailable()) {
            ToastBuilder toast = new ToastBuilder(this);
            toast.setText(R.string.bj8);
            toast.setDuration(3000L);
            toast.show();
        }
    }

    @Override
    public void onItemBound(int i, Object obj) {
        // The bound object must be an Aweme; any other type makes the cast throw
        // ClassCastException.
        onItemChanged((Aweme) obj, i);
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the pending selection so a later scroll callback does not fire a stale preload
        // check.
        currentPosition = -1;
        dataSource.replaceAll(EmptyFeed.INSTANCE);
    }

    @Override
    public void onAwemeShown(Aweme aweme) {
        super.onAwemeShown(aweme);
        // Ads are skipped, so neither the view model nor the preload manager hears about them.
        if (aweme != null && !AdUtils.isAd(aweme)) {
            // Passes currentPosition as it stands, which is -1 once the selection has settled or
            // the feed was reset.
            getViewModel().sendAction(new AwemeChangeAction(aweme, currentPosition));
            MiniDramaPreloadManager.preload(aweme.aid);
        }
    }

    @Override
    public void onAwemePlayed(Aweme aweme) {
        getFeedHelper().onPlayed(aweme);
    }

    @Override
    public void onPageSwitch() {
        resetFeed();
    }

    @Override
    public void onItemChanged(Aweme aweme, int i) {
        super.onItemChanged(aweme, i);
        SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState> p = (SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState>) getFeedHelper().presenter;
        // When the presenter holds no items, the whole fragment state is reset and the data source
        // replaced by the empty feed.
        if (p != null && p.isEmpty()) {
            reset();
        }
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        HeliosApiHook hook = new HeliosApiHook();
        // The boolean is boxed into the argument array handed to both hook calls; "(Z)V" is the
        // JVM descriptor for a method taking a boolean and returning void.
        Object[] args = {z};
        ExtraInfo info = new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOehbZbKzjP1Z+9/GK8TpSh3WVf7Kp37U+5YGxTEqC7hjRM=");
        // If the hook intercepts, the base class is never told about the visibility change and
        // postInvoke reports false before returning.
        if (hook.preInvoke(10502, "com/ss/android/ugc/aweme/minidrama/MiniDramaTopTabFragment2", "setUserVisibleHint", this, args, "void", info).intercept) {
            hook.postInvoke(null, 10502, "com/ss/android/ugc/aweme/minidrama/MiniDramaTopTabFragment2", "setUserVisibleHint", this, args, info, false);
            return;
        }
        super.setUserVisibleHint(z);
        // The page type is set only when the hint is true and the fragment is resumed; a hint
        // given while paused leaves it as is.
        if (mUserVisibleHint && isResumed()) {
            PageContext.currentPage = PageType.MINI_DRAMA;
        }
        hook.postInvoke(null, 10502, "com/ss/android/ugc/aweme/minidrama/MiniDramaTopTabFragment2", "setUserVisibleHint", this, args, info, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views because they belong to the destroyed hierarchy; later lookups search
        // the new mView.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onViewCreated.
        unregisterListener(scrollListener);
    }

    @Override
    public void onMessage(final AwemeChangedEvent event) {
        super.onMessage(event);
        getViewModel().sendAction(new AwemeChangedAction(event));
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // Clears the player pool before the view model is told the page is hidden.
        PlayerPool.clear();
        getViewModel().sendAction(new PageShowAction(false, isResumed()));
        MiniDramaPagePerformanceMonitor.PagePerformanceEvent event;

        event = MiniDramaPagePerformanceMonitor.getPageEvent(PerfPageType.TOP_TAB);
        // The performance event is ended before the hide mark is recorded on it.
        event.end();
        event.mark(PerfEvent.ON_PAGE_HIDE, null);
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        TaskRunner.post(AppStartupTask.INSTANCE);

        MiniDramaTracker.setScene("MINI_DRAMA");
        // The pending flag is cleared before release, so a pending player state is released only
        // once across repeated shows.
        if (PlayerState.isPending) {
            PlayerState.isPending = false;
            PlayerState.release();
        }
        if (getActivity() != null) {
            IncentiveServiceImpl.getInstance().checkIncentive();
        }
        Aweme aweme = getCurrentAweme();
        // Ad mode follows the current item and is false when there is none.
        ScreenModeManager.isAdMode = aweme != null ? aweme.isAd() : false;
        getViewModel().sendAction(new PageShowAction(true, isResumed()));
    }

    @Override
    public void onPause() {
        super.onPause();
        getViewModel().sendAction(PauseAction.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Session start, playback resume and the change event happen only when this is the current
        // page; the page type and visibility action below run on every resume.
        if (this.isCurrentPage) {
            SessionTracker.onSessionStart(pageSource.value);
            resumePlayback();
            // Publishes the current item, which may be null if nothing is loaded yet.
            EventBusProvider.get().publish(new AwemeChangedEvent(getCurrentAweme(), "aweme_changed"));
        }
        PageContext.currentPage = PageType.MINI_DRAMA;
        getViewModel().sendAction(new VisibleAction(!isHidden()));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The init action is sent before the base view exists.
        getViewModel().sendAction(new InitAction());
        // The base class view is later wrapped inside the container chosen by the layout
        // experiment.
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        boolean useNewLayout = ExperimentHelper.isNewLayoutEnabled();
        View inflate;
        if (useNewLayout) {
            inflate = AppConfig.inflate(getActivity(), R.layout.r2, viewGroup, false);
            if (inflate == null) {
                // A failed inflate makes this method return null, so no view is shown for the
                // page.
                return null;
            }
        } else {
            Context context = getContext();
            if (context == null) {
                return null;
            }
            FrameLayout frameLayout = new FrameLayout(context);
            inflate = frameLayout;
            frameLayout.removeAllViews();
            // -16777216 is the ARGB integer for opaque black.
            inflate.setBackgroundColor(-16777216);
            frameLayout.addView(layoutInflater.inflate(R.layout.r3, viewGroup, false));
        }
        // The container id depends on the same experiment flag, so each layout is searched for its
        // own container.
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(useNewLayout 
                ? R.id.bct 
                 : R.id.ac1);
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
            // -1 is MATCH_PARENT for both width and height; if the container is missing, the base
            // view is left out of the returned hierarchy.
            viewGroup2.addView(onCreateView, new ViewGroup.LayoutParams(-1, -1));
        }
        return inflate;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These global settings are set on every create, before the performance event begins.
        SeriesConfig.enabled = true;
        SeriesEtServiceHolder.logger = new SeriesEtLogger();
        PerfPageType pageType = PerfPageType.TOP_TAB;
        MiniDramaPagePerformanceMonitor.getEvent(pageType).addStartCallback(ResourceArray.get(75));
        // Start and end callbacks are added before begin is called, so they are in place when the
        // page event starts.
        MiniDramaPagePerformanceMonitor.getPageEvent(pageType).addEndCallback(ResourceArray.get(76));
        MiniDramaPagePerformanceMonitor.getPageEvent(pageType).begin();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        DramaPageSaver.save("drama");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Sets the root to opaque black, the same color the FrameLayout path uses.
        view.setBackgroundColor(-16777216);
        View view2 = this.mView;
        // Attaching the host and all later setup here need the container found under mView;
        // without it none of them run.
        ViewGroup viewGroup = view2 != null ? (ViewGroup) view2.findViewById(R.id.ac7) : null;
        if (viewGroup != null) {
            if (DramaHost.isReady) {
                DramaHost.getInstance().attach(this, viewGroup, getViewModel().dispatcher);
            } else {
                // Host not ready yet: queue the attach until it is
                DramaHost.pendingCallbacks.add(new DramaCallback(this, viewGroup));
            }
            // Adds a pre-draw listener on the root view for the first frame after the view is
            // created.
            rootView.getViewTreeObserver().addOnPreDrawListener(new PreDrawListener(this));
            MiniDramaTopTabVM vm = getViewModel();
            ActivityCallback callback = new ActivityCallback(this, 264);
            // The visibility callback is set on the view model before the view-ready action is
            // sent.
            vm.visibilityCallback = callback;
            vm.sendAction(new ViewReadyAction(new ComponentSupplier(this, 521)));
            // Registered only when the container exists, while onDestroy unregisters it in every
            // case.
            registerListener(scrollListener);
        }
    }

    @Override
    public void onVideoPlay(Aweme aweme) {
        if (!isPlayable()) {
            // Playback reaching this fragment while it cannot play is paused, but the play event
            // is still logged below.
            pausePlayer();
        }
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("group_id", aweme.aid);
        linkedHashMap.put("author_id", aweme.getAuthorUid());
        linkedHashMap.put("enter_from", getMobData("enter_from"));
        // getLogPb returns the request id from the presenter, so log_pb, impr_id and request_id
        // all come from that one value.
        linkedHashMap.put("log_pb", LogPbHelper.toLogPb(getLogPb(aweme.aid)));
        linkedHashMap.put("impr_id", getLogPb(aweme.aid));
        linkedHashMap.put("request_id", getLogPb(aweme.aid));
        linkedHashMap.put("is_ad", AdUtils.isAd(aweme).booleanValue() ? "1" : "0");
        AwemeRepostData awemeRepostData = aweme.awemeRepostData;
        List<EachRepostStruct> allRepostStructDataList;
        EachRepostStruct struct;
        User user;
        String uid;
        // uid stays null when the repost data, its list, its first entry or that entry's user is
        // missing; the result is then checked with StringUtils.isEmpty.
        if (awemeRepostData != null && (allRepostStructDataList = awemeRepostData.allRepostStructDataList) != null
                && (struct = ListUtils2.firstOrNull(allRepostStructDataList)) != null && (user = struct.user) != null) {
            uid = user.getUid();
        } else {
            uid = null;
        }
        boolean noRepostUser = StringUtils.isEmpty(uid);
        linkedHashMap.put("is_recommend", String.valueOf(RecommendUtils.isRecommend(aweme, noRepostUser)));
        linkedHashMap.put("with_recommendation", String.valueOf(RecommendUtils.hasRecommendation(aweme, noRepostUser)));
        linkedHashMap.put("recommend_cnt", String.valueOf(RecommendUtils.getRecommendCount(aweme)));
        linkedHashMap.put("is_ad", AdUtils.isAd(aweme).booleanValue() ? "1" : "0");
        // The item's own log info entries overwrite any earlier key of the same name; since the
        // map keeps insertion order, a reused key keeps its first position.
        for (Map.Entry entry : aweme.logInfo.entrySet()) {
            linkedHashMap.put(entry.getKey().toString(), entry.getValue().toString());
        }
        // Defaults are added last among these, so they override any key set above.
        linkedHashMap.putAll(EventParams.getDefaults());
        // Global log context is updated for every play, including the request id just stored in
        // the map.
        LogContext.aid = aweme.aid;
        LogContext.awemeId = aweme.aid;
        LogContext.requestId = linkedHashMap.get("request_id");
        LogContext.enterFrom = getMobData("enter_from");
        User author = aweme.getAuthor();
        MatchedFriendStruct matchedFriendStruct;
        String relationType;
        // relation_type becomes an empty string when the author, matched-friend data or relation
        // type is missing.
        if (author == null || (matchedFriendStruct = author.matchedFriendStruct) == null
                || (relationType = matchedFriendStruct.relationType) == null) {
            relationType = "";
        }
        linkedHashMap.put("relation_type", relationType);
        // music_id is the numeric music id as a string, or empty when the item has no music.
        String obj = aweme.music != null ? Long.valueOf(aweme.music.id).toString() : "";
        linkedHashMap.put("music_id", obj != null ? obj : "");
        AwemeLogger.addParams(aweme, "", linkedHashMap);
        AwemeLogHelper.instance.fill(linkedHashMap, aweme);
        FeedFragment.addFeedParams(aweme, linkedHashMap);
        EventLogger2.logEvent("video_play", linkedHashMap);
        VideoPlayTracker.record(AppContextProvider.get(), "video_play", aweme.aid);
        getViewModel().sendAction(VideoPlayAction.INSTANCE);
        // The extra preload runs on the first play only, and only while the feature setting is on.
        if (firstPlayPending && ((Boolean) FeatureGate.setting.getValue()).booleanValue()) {
            firstPlayPending = false;
            preloadNextIfNeeded();
        }
    }

    @Override
    public void onVideoPlayFinish(Aweme aweme, String str) {
        // When the item carries a previous item under last_play_aweme, the finish event is logged
        // for that one instead.
        Object obj = aweme.getExtraParams().get("last_play_aweme");
        if (obj instanceof Aweme) {
            aweme = (Aweme) obj;
        }
        HashMap<String, String> linkedHashMap =  new LinkedHashMap<>();
        linkedHashMap.put("group_id", aweme.aid);
        linkedHashMap.put("author_id", aweme.getAuthorUid());
        linkedHashMap.put("enter_from", getMobData("enter_from"));
        linkedHashMap.put("log_pb", LogPbHelper.toLogPb(getLogPb(aweme.aid)));
        linkedHashMap.put("impr_id", getLogPb(aweme.aid));
        linkedHashMap.put("request_id", getLogPb(aweme.aid));
        String repostUid = null;
        AwemeRepostData awemeRepostData = aweme.awemeRepostData;
        if (awemeRepostData != null) {
            List<EachRepostStruct> allRepostStructDataList = awemeRepostData.allRepostStructDataList;
            if (allRepostStructDataList != null) {
                EachRepostStruct struct = ListUtils2.firstOrNull(allRepostStructDataList);
                if (struct != null) {
                    User user = struct.user;
                    if (user != null) {
                        repostUid = user.getUid();
                    }
                }
            }
        }
        boolean noRepostUser = StringUtils.isEmpty(repostUid);
        linkedHashMap.put("is_recommend", String.valueOf(RecommendUtils.isRecommend(aweme, noRepostUser)));
        linkedHashMap.put("with_recommendation", String.valueOf(RecommendUtils.hasRecommendation(aweme, noRepostUser)));
        linkedHashMap.put("recommend_cnt", String.valueOf(RecommendUtils.getRecommendCount(aweme)));
        linkedHashMap.put("is_ad", AdUtils.isAd(aweme).booleanValue() ? "1" : "0");
        for (Map.Entry entry : aweme.logInfo.entrySet()) {
            linkedHashMap.put(entry.getKey().toString(), entry.getValue().toString());
        }
        // Unlike onVideoPlay, extra parameters come from extraBuilder for this item and list type,
        // and feed params and log context are not touched.
        linkedHashMap.putAll(extraBuilder.build(aweme.aid, listType, FeedFragment.getFeedExtra(aweme), false));
        AwemeLogger.addParams(aweme, "", linkedHashMap);
        AwemeLogHelper.instance.fill(linkedHashMap, aweme);
        EventLogger2.logEvent("video_play_finish", linkedHashMap);
    }

    @Override
    public String getEnterFrom() {
        return pageSource.value;
    }

    @Override
    public String getPageName() {
        return pageSource.value;
    }

    @Override
    public String getLogPb(String str) {
        SeriesFeedState dn = getFeedHelper().presenter;
        // Returns an empty string when no presenter is set.
        return dn != null ? dn.idMapper.requestIdOf(str) : "";
    }

    @Override
    public int getIndexOf(String str) {
        SeriesFeedState dn = getFeedHelper().presenter;
        // Returns -1 when no presenter is set or, per the mapper, when the id is unknown.
        return dn != null ? dn.idMapper.indexOf(str) : -1;
    }

    @Override
    public void requestPrefetch(int i, String str) {
        // Dispatches action type 1 with the given tag as the prefetch request.
        getFeedHelper().dispatch(new FeedAction(1, str));
    }

    @Override
    public void replaceItem(Aweme aweme, int i) {
        FeedHelperBase h = getFeedHelper();
        SeriesFeedPresenter p = (SeriesFeedPresenter) h.presenter;
        int size = 0;
        if (p != null) {
            List items = p.getItems();
            size = items != null ? items.size() : 0;
        }
        // The outer check admits index == size, but the inner check below rejects it; with five
        // items, index 5 passes here and returns at the next test.
        if (i >= 0 && i <= size) {
            SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState> p2 = (SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState>) h.presenter;
            List<Aweme> items = p2 == null ? null : (List<Aweme>) p2.getItems();
            if (items != null) {
                if (i >= items.size()) {
                    return;
                }
                Aweme current = (Aweme) ListUtils2.getOrNull(i, items);
                // Replacing an item with one of the same id is a no-op.
                if (TextUtils.equals(aweme.aid, current != null ? current.aid : null)) {
                    return;
                }
                // The list is changed in place and then handed back to the presenter so it can
                // react to the update.
                items.set(i, aweme);
            }
            SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState> p3 = (SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState>) h.presenter;
            if (p3 != null) {
                p3.setItems(items);
            }
        }
    }

    @Override
    public boolean isPreloadSupported() {
        return true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        Integer valueOf = Integer.valueOf(i);
        View view = map.get(valueOf);
        if (view == null) {
            View view2 = this.mView;
            view = view2 != null ? view2.findViewById(i) : null;
            // Only found views are cached; a miss is looked up again next time.
            if (view != null) {
                map.put(valueOf, view);
            }
        }
        return view;
    }

    @Override
    public boolean isCollapsible() {
        return false;
    }

    @Override
    public void onItemAdded(Aweme aweme) {
        CopyOnWriteArrayList<Aweme> linkedList = dataSource.cache.items;
        // Emptiness is recorded before the base class adds the item, since afterwards the cache
        // would no longer be empty.
        boolean z = linkedList != null ? linkedList.isEmpty() : true;
        super.onItemAdded(aweme);
        // The new item is written at index 0 of the helper.
        getFeedHelper().updateItem(0, aweme);
        // When it is the first item, it is treated as shown and the controller is marked loaded so
        // isPlayable can pass.
        if (z) {
            onAwemeShown(aweme);
            FeedListController controller = getFeedListController();
            if (controller != null) {
                controller.setLoaded(true);
            }
        }
    }

    @Override
    public void preloadNextIfNeeded() {
        // Triggers three items before the end, or for short lists at the last two positions; with
        // 10 items index 7 qualifies, and with 3 items indexes 0, 1 and 2 all do, as long as the
        // helper is not busy.
        if ((currentIndex == dataSource.getCount() - 3 || (currentIndex >= dataSource.getCount() - 2 && dataSource.getCount() <= 3)) && !getFeedHelper().isBusy()) {
            SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState> p = (SeriesFeedPresenter<FeedAction, Aweme, SeriesFeedResp, SeriesFeedState>) getFeedHelper().presenter;
            if ((p != null ? p.hasMore() : false)) {
                // The shared loading flag is cleared before the load action is dispatched.
                FeedStateHolder.isLoading = false;
                getFeedHelper().dispatch(new FeedAction(4, ""));
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float f) {
        // Example: after selecting page 3, the first callback at position 3 with zero offset
        // resets the selection to -1 and runs the check once; later callbacks no longer match.
        if (currentPosition == i && f < scrollThreshold) {
            currentPosition = -1;
            preloadNextIfNeeded();
        }
    }

    @Override
    public void onPageSelected(int i) {
        // Stored so the next settle on this page runs the preload check, and so onAwemeShown can
        // pass it to the view model.
        currentPosition = i;
        Aweme aweme = getCurrentAweme();
        if (aweme != null) {
            PlayTracker.track(aweme);
        }
    }
}
