/*
 * Shows a pager feed of Aweme items opened from a chat, on top of FeedFragment. onViewCreated
 * reads conversation, message and aweme ids and an enter method from the fragment arguments. It
 * picks a local source for quoted-message entry and a cached remote source otherwise, then hands a
 * FeedController the request with this fragment as host and callback. Refresh, page and
 * aweme-change callbacks keep the isEmptyUI and dmPageShowing flags in step with the player
 * container, shoot entry and quick comment views. Several callbacks dereference fields that
 * onViewCreated assigns, so they assume it has already run.
 */
package com.ss.android.ugc.aweme.main.homepage.fragment;

import X.ActionHandler;
import X.ListUtils2;
import X.ListUtils3;
import X.DensityUtil;
import X.ToastHelper;
import X.TaskExecutor2;
import X.FeedListState;
import X.CommonParams;
import X.ViewPaddingUtils;
import X.LaunchState;
import X.ScreenUtil;
import X.DeviceFlags;
import X.AuthorIdUtils;
import X.FeedPlaceholder;
import X.RecommendHelper;
import X.ClearModeState;
import X.ClearMode;
import X.AppLogEventLogger;
import X.FeedDataManager;
import X.ItemListHolder;
import X.AnalyticsHelper;
import X.QuickCommentView;
import X.ShareTracker;
import X.AdUtils;
import X.RepostHelper;
import X.LogPbHelper;
import X.StoryShareUtils;
import X.MonitorReporter2;
import X.FeedCleaner;
import X.AwemeFilterUtils;
import X.FeedPageInfo;
import X.NetworkErrorException;
import X.ServerErrorException;
import X.StoryUtils;
import X.ViewBinder;
import X.ChatRouter;
import X.AwemeTrackHelper;
import X.EventBus3;
import X.AwemeChangedEvent;
import X.ExtraParamsUtils;
import X.FeedPageHost2;
import X.AbilityBase;
import X.FeedCache;
import X.FeedSource;
import X.FeedController;
import X.RemoteFeedSource;
import X.LocalFeedSource;
import X.DMFeedAdapter;
import X.FeedRequest2;
import kotlin.Lazy;
import kotlin.LazyKt;

import Y.ClickListener;
import Y.PageCallable;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.mini_account_impl.AccountManager;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.minilite.profile.model.User;
import com.ss.android.ugc.aweme.repost.model.AwemeRepostData;
import com.ss.android.ugc.aweme.repost.model.EachRepostStruct;
import com.tiktok.lite.go.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DMFeedFragment extends FeedFragment {
    public static final int INITIAL_INDEX = 0;

    /**
     * Built and assigned in onViewCreated; its data manager supplies items, the page count and
     * per-item log_pb, so the lookups that use it fail with a NullPointerException before the view
     * exists.
     */
    public FeedController<Aweme, FeedPageInfo> feedController;

    // A flag indicating if the DM page is showing
    public boolean dmPageShowing;

    // A flag indicating if the message is quoted
    public boolean fromQuotedMessage;

    /**
     * Set true only by showEmptyState and false only by bindFeedData; shouldShowShootEntry and
     * onRefreshSuccess read it to decide what the empty state shows.
     */
    public boolean isEmptyUI;

    /**
     * Assigned from R.id.ckg in onViewCreated; onFeedShown searches it for the stub to inflate.
     */
    public View rootView;

    /**
     * Starts INVISIBLE in onViewCreated and is only shown again by refresh, bind or visibility
     * updates that respect dmPageShowing and the filter check.
     */
    public FrameLayout playerContainer;

    // Custom view for quick comments
    public QuickCommentView quickCommentView;

    // Represents a view for shooting content
    public View shootEntryView;

    // Icon for the shoot entry
    public ImageView shootEntryIcon;

    /**
     * Created on first getValue by an ActionHandler built with this fragment and code 62;
     * onPageHidden2 forces that creation only while an activity is attached.
     */
    public final Lazy lazyHost = LazyKt.lazy(new ActionHandler(this, 62));

    @Override
    public final void onAwemeIdChanged(String newAwemeId) {
        // The new id is ignored; the controller is simply moved with transition(4, 2), with both
        // values interpreted by FeedController.
        feedController.transition(4, 2);
    }

    /**
     * True for a recommended current item, a story item, or while the empty UI is shown. With no
     * current item and isEmptyUI false, both checks fall through and the result is false. Callers
     * invert the result: true hides the shoot entry and false shows it.
     */
    public final boolean shouldShowShootEntry() {
        Aweme aweme = getCurrentAweme();
        if (aweme == null || !RecommendHelper.isRecommendedAweme(aweme)) {
            Aweme currentAweme = getCurrentAweme();
            if (currentAweme != null && StoryUtils.isStory(currentAweme)) {
                return true;
            }
            if (!isEmptyUI) {
                return false;
            }
        }
        return true;
    }

    /**
     * A filtered item always hides the player. If the player was VISIBLE just before,
     * dmPageShowing is set true so it can return later. Example: container visible, filtered item
     * arrives → INVISIBLE and flag true; next unfiltered item → VISIBLE again. An unfiltered item
     * shows the player only when the flag is set.
     */
    public final void updateVisibility(Aweme aweme) {
        if (AwemeFilterUtils.instance.isFiltered(aweme)) {
            int lastPlayerVisibility = playerContainer.getVisibility();
            playerContainer.setVisibility(View.INVISIBLE);
            if (lastPlayerVisibility == View.VISIBLE) {
                dmPageShowing = true;
            }
        } else {
            playerContainer.setVisibility(dmPageShowing ? View.VISIBLE : View.INVISIBLE);
        }

        // Same shoot-entry rule as in setControlsVisibility and onViewCreated: a true result hides
        // the entry.
        if (shouldShowShootEntry()) {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final AbilityBase createAdapter() {
        // The adapter shares the parent's liteContext.
        return new DMFeedAdapter(this.liteContext);
    }

    @Override
    public final void onRefreshSuccess(List<Aweme> items, boolean hasMore) {
        // The parent handles the new list first; the rest only adjusts visibility and posts an
        // event.
        super.onRefreshSuccess(items, hasMore);
        if (quickCommentView != null && items != null) {
            items.isEmpty();
        }

        // An empty UI keeps the player hidden and clears the flag. Otherwise the flag is set and
        // the container ends up VISIBLE.
        if (isEmptyUI) {
            dmPageShowing = false;
            playerContainer.setVisibility(View.INVISIBLE);
        } else {
            dmPageShowing = true;
            Aweme firstItem = getCurrentAweme();
            if (firstItem != null) {
                if (!AwemeFilterUtils.instance.isFiltered(firstItem)) {
                    playerContainer.setVisibility(View.VISIBLE);
                }
            }
            playerContainer.setVisibility(View.VISIBLE);
        }

        // Each successful refresh that leaves a current item posts a "detail_fragment_created"
        // AwemeChangedEvent carrying it on EventBus3.
        Aweme firstItem = getCurrentAweme();
        if (firstItem != null) {
            AwemeChangedEvent event = new AwemeChangedEvent("detail_fragment_created", firstItem);
            EventBus3.get().post(event);
        }
    }

    @Override
    public final void onRefreshError(Exception e) {
        // The spinner stops for every error. A NetworkErrorException only clears the adapter's
        // loading-more flag and redraws the bottom bar. Any other error shows the status view with
        // status 2 and stores 2 in bottomBarView.status before refreshState reads it.
        refreshLayout.setRefreshing(false);
        if (e instanceof NetworkErrorException) {
            adapter.isLoadingMore = false;
            bottomBarView.refreshState();
            return;
        }
        FeedListState statusView = bottomBarView.getStatusView(true);
        if (statusView != null) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setStatus(2);
        }
        bottomBarView.status = 2;
        bottomBarView.refreshState();
    }

    @Override
    public final void onFeedShown() {
        // Hide the loading view once the feed is shown
        View loading = loadingView;
        if (loading != null) {
            loading.setVisibility(View.GONE);
        }

        // Use R.id.bgn to reference the view stub then inflate it
        ViewStub viewStub = (ViewStub) rootView.findViewById(R.id.bgn);
        if (viewStub == null) {
            return;
        }
        viewStub.inflate();

        // Use R.id.dau to reference the view and then set it to visible
        View yourView = rootView.findViewById(R.id.dau);
        if (yourView != null) {
            yourView.setVisibility(View.VISIBLE);
            return;
        }
        ToastHelper.make(getContext(), R.string.eyr).show();
    }

    @Override
    public final void onRefreshCompleted(List<Aweme> items, boolean isEmpty) {
        // Pull-to-refresh stays enabled only when isEmpty is true. The pager's count comes from
        // the page info via getAwemeCount, not from items.size().
        refreshLayout.setRefreshing(false);
        refreshLayout.setEnabled(isEmpty);
        submitList(items);
        adapter.setItems(items);
        viewPager.setItemCount(getAwemeCount(), false);
    }

    @Override
    public final void handleItem(int position, Object item) {
        // The item is cast to Aweme, so any other type throws ClassCastException.
        showFeedItem((Aweme) item, position);
    }

    @Override
    public final void onRefreshError3(Exception e) {
        // Only a ServerErrorException gets a toast; other errors just stop the spinner.
        refreshLayout.setRefreshing(false);
        if (e instanceof ServerErrorException) {
            ToastHelper.makeWithDuration(R.string.ev1, 0, getContext()).show();
        }
    }

    @Override
    public final void handleAwemeChanged(Aweme aweme) {
        // The parent runs first; a null aweme skips the visibility update.
        super.handleAwemeChanged(aweme);
        if (aweme == null) {
            return;
        }
        updateVisibility(aweme);
    }

    @Override
    public final void showEmptyState() {
        // The flags must be set before setControlsVisibility, because shouldShowShootEntry reads
        // isEmptyUI and true keeps the shoot entry hidden. The call makes emptyViewStub INVISIBLE,
        // so the next line turns it back to VISIBLE.
        isEmptyUI = true;
        dmPageShowing = false;
        setControlsVisibility(View.INVISIBLE);
        emptyViewStub.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindFeedData() {
        // Clearing isEmptyUI first lets setControlsVisibility apply the shoot-entry rule to the
        // item alone. updateVisibility then reapplies the filter check, which can hide the player
        // again.
        isEmptyUI = false;
        dmPageShowing = true;
        setControlsVisibility(View.VISIBLE);

        Aweme thisAweme = getCurrentAweme();
        if (thisAweme != null) {
            updateVisibility(thisAweme);
        }
    }

    /**
     * emptyViewStub, shootEntryIcon and playerContainer all take the given visibility.
     * shootEntryView takes it only when shouldShowShootEntry is false and is INVISIBLE otherwise.
     * emptyViewStub has no null check.
     */
    public final void setControlsVisibility(int visibility) {
        emptyViewStub.setVisibility(visibility);
        if (shouldShowShootEntry()) {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(visibility);
            }
        }

        if (shootEntryIcon != null) {
            shootEntryIcon.setVisibility(visibility);
        }

        if (playerContainer != null) {
            playerContainer.setVisibility(visibility);
        }
    }

    @Override
    public final void showAweme(Aweme aw) {
        // The item is replaced in the data manager rather than scrolled to; how it is matched is
        // left to replaceItem.
        feedController.dataManager.replaceItem(aw);
    }

    @Override
    public final void onScrollProgress(int direction, float offset, int scrollX) {}

    @Override
    public final void onPageChanged(int pageIndex) {
        // The page index is ignored; the quick comment view is rebound to whatever getCurrentAweme
        // returns.
        Aweme aweme = getCurrentAweme();
        if (aweme != null) {
            quickCommentView.bind(aweme);
        }
    }

    @Override
    public final void onAwemeUpdated(Aweme aweme, String logPb) {
        // log_pb is looked up by aid from the data manager. That one string fills log_pb (through
        // LogPbHelper), impr_id and request_id.
        HashMap<String, String> params = new LinkedHashMap<>();
        String logPb2 = getAwemeLogPb(aweme.aid);
        params.put("group_id", aweme.aid);
        params.put("author_id", AuthorIdUtils.getAuthorId(aweme));
        params.put("enter_from", getMobData("enter_from"));
        AwemeRepostData repostData = aweme.awemeRepostData;
        // userId is the uid of the first repost entry's user. It stays null when the repost data,
        // list, first entry or user is missing, and both recommendation helpers get the resulting
        // flag.
        String userId = null;
        if (repostData != null) {
            List<EachRepostStruct> repostStructDataList = repostData.allRepostStructDataList;
            if (repostStructDataList != null) {
                EachRepostStruct firstItem = ListUtils2.firstOrNull(repostStructDataList);
                if (firstItem != null) {
                    User firstUser = firstItem.user;
                    if (firstUser != null) {
                        userId = firstUser.getUid();
                    }
                }
            }
        }
        boolean isRepostedByUserId = RepostHelper.isRepostByUid(userId);
        boolean isRecommended = RecommendHelper.isRecommend(aweme, isRepostedByUserId);
        params.put("is_recommend", String.valueOf(isRecommended));
        params.put("with_recommendation", String.valueOf(RecommendHelper.withRecommendation(aweme, isRepostedByUserId)));
        params.put("recommend_cnt", String.valueOf(RecommendHelper.recommendCount(aweme)));
        params.put("log_pb", LogPbHelper.getLogPb(logPb2));

        params.put("impr_id", logPb2);
        params.put("request_id", logPb2);
        // music_id is added only for the "single_song" enter_from, as an empty string when there
        // is no music.
        if (TextUtils.equals(getMobData("enter_from"), "single_song")) {
            Music music = aweme.music;
            params.put("music_id", (music != null) ? String.valueOf(music.id) : "");
        }

        String contentName = getMobData("content_name");
        // content_name is added only when non-empty.
        if (!TextUtils.isEmpty(contentName) && contentName != null) {
            params.put("content_name", contentName);
        }

        // The tracking, extra-param and area-loss helpers all receive the map before it is logged,
        // so anything they put into it is sent with "video_play_finish".
        AwemeTrackHelper.track(aweme, "", params);
        ExtraParamsUtils.instance.fill(params, aweme);
        FeedFragment.putAreaLossParams(aweme, params);
        AppLogEventLogger.log("video_play_finish", params);
    }

    @Override
    public final void onPageHidden() {
        // Work for a hidden page goes to TaskExecutor2 as a PageCallable with this fragment and
        // code 31.
        TaskExecutor2.submit(new PageCallable(this, 31));
    }

    @Override
    public final void onAwemeShown(Aweme aweme) {
        // LinkedHashMap keeps insertion order, and a later put with the same key overwrites.
        // Entries from logInfo and CommonParams can replace keys set above, while relation_type
        // and music_id, written after them, always win.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        String logPb = getAwemeLogPb(aweme.aid);
        params.put("group_id", aweme.aid);
        params.put("author_id", AuthorIdUtils.getAuthorId(aweme));
        params.put("enter_from", getMobData("enter_from"));
        params.put("log_pb", LogPbHelper.getLogPb(logPb));
        params.put("impr_id", logPb);
        params.put("request_id", logPb);

        params.put("is_ad", AdUtils.isAd(aweme) ? "1" : "0");
        params.put("login_status", AccountManager.getInstance().isLogin() ? "1" : "0");

        AwemeRepostData repostData = aweme.awemeRepostData;
        String userId = null;
        if (repostData != null) {
            List<EachRepostStruct> repostStructDataList = repostData.allRepostStructDataList;
            if (repostStructDataList != null) {
                EachRepostStruct firstItem = ListUtils2.firstOrNull(repostStructDataList);
                if (firstItem != null) {
                    User firstUser = firstItem.user;
                    if (firstUser != null) {
                        userId = firstUser.getUid();
                    }
                }
            }
        }

        boolean isRepostedByUserId = RepostHelper.isRepostByUid(userId);
        params.put("is_recommend", String.valueOf(RecommendHelper.isRecommend(aweme, isRepostedByUserId)));
        params.put("with_recommendation", String.valueOf(RecommendHelper.withRecommendation(aweme, isRepostedByUserId)));
        params.put("recommend_cnt", String.valueOf(RecommendHelper.recommendCount(aweme)));
        params.put("is_share_to_story", String.valueOf(StoryShareUtils.isShareToStory(aweme)));

        // Each logInfo key and value is turned into a string; logInfo itself must not be null, and
        // a null key or value throws NullPointerException.
        for (Map.Entry item : aweme.logInfo.entrySet()) {
            params.put(item.getKey().toString(), item.getValue().toString());
        }

        String contentName = getMobData("content_name");
        if (!TextUtils.isEmpty(contentName) && contentName != null) {
            params.put("content_name", contentName);
        }
        params.putAll(CommonParams.getParams());

        User author = aweme.getAuthor();
        params.put("relation_type", author != null && author.matchedFriendStruct != null && author.matchedFriendStruct.relationType != null ? author.matchedFriendStruct.relationType : "");
        params.put("music_id", aweme.music != null ? String.valueOf(aweme.music.id) : "");

        // ShareTracker's static fields take this item's aid, the logPb string stored under
        // request_id, and enter_from, so later share tracking sees the last item shown.
        ShareTracker.aid = aweme.aid;
        ShareTracker.requestId = params.get("request_id");
        ShareTracker.enterFrom = getMobData("enter_from");

        AwemeTrackHelper.track(aweme, "", params);
        ExtraParamsUtils.instance.fill(params, aweme);
        AppLogEventLogger.log("video_play", params);

        // The chat route runs only when getParentKey returns a key.
        Integer parentKey = getParentKey();
        if (parentKey != null) {
            ChatRouter.route(parentKey, "chat");
        }
    }

    @Override
    public final String getFeedName() {
        // Fixed feed name for this page.
        return "detail_page";
    }

    @Override
    public final int getAwemeIndex(String awemeId) {
        // The position comes straight from the data manager's indexOf.
        return feedController.dataManager.indexOf(awemeId);
    }

    @Override
    public final int getAwemeCount() {
        // The count is the page info's count, not the size of the loaded list, and 0 when no page
        // info is set. A missing data manager throws NullPointerException.
        FeedDataManager dataManager = feedController.dataManager;
        if (dataManager == null) {
            throw null;
        }
        FeedPageInfo pageInfo = (FeedPageInfo) dataManager.pageInfo;
        if (pageInfo != null) {
            return pageInfo.count;
        }
        return 0;
    }

    @Override
    public final void onPageChanged(int pageIndex, String awemeId) {
        // An empty item list moves the controller with transition(1, 1), a non-empty one with
        // transition(2, 3); the index and id arguments are not used.
        if (ListUtils3.isEmpty(((ItemListHolder<Aweme, FeedPageInfo>) feedController.dataManager).getItems())) {
            feedController.transition(1, 1);
            return;
        }
        feedController.transition(2, 3);
    }

    @Override
    public final String getEnterFrom() {
        // Matches the enter_from value logged in onViewCreated.
        return "chat";
    }

    @Override
    public final String getAwemeLogPb(String awemeId) {
        return feedController.dataManager.getLogPb(awemeId);
    }

    @Override
    public final void onPageStart() {
        // A refresh starts only when a host page exists and reports its feed visible.
        FeedPageHost2 host = getHostPage();
        if (host != null && host.isFeedVisible()) {
            onAwemeRefresh();
        }
    }

    @Override
    public final void onPageEnd() {
        // Playback resumes only when the host's feed is visible and this page is showing too.
        FeedPageHost2 host = getHostPage();
        if (host != null && host.isFeedVisible() && isPageShowing()) {
            tryResumePlayback();
        }
    }

    @Override
    public final void onPageResumed() {
        // The parent runs first. A null quickCommentView means the view isn't built yet, so
        // nothing more is done. A filtered item hides the comment bar; otherwise it is rebound and
        // shown. No current item leaves it as it was.
        super.onPageResumed();
        if (quickCommentView == null) {
            return;
        }

        Aweme aw = getCurrentAweme();
        if (aw != null) {
            if (AwemeFilterUtils.instance.isFiltered(aw)) {
                quickCommentView.setVisibility(View.GONE);
            } else {
                quickCommentView.bind(aw);
                quickCommentView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPageHidden2() {
        // Nothing happens without a current item. The placeholder toast relies on Aweme.equals
        // matching FeedPlaceholder.placeholder.
        Aweme aweme = getCurrentAweme();
        if (aweme == null) {
            return;
        }

        if (getActivity() != null) {
            lazyHost.getValue();
        }

        // Show a toast when the current item is the placeholder
        if (aweme.equals(FeedPlaceholder.placeholder)) {
            Context context = getContext();
            if (context != null) {
                String message = context.getString(R.string.ezf);
                new ToastHelper(context, message).show();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only delegates to FeedFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        // The parent tears down first, then FeedCleaner runs, then the quick comment presenter is
        // released; quickCommentView must have been set by onViewCreated.
        super.onDestroyView();
        FeedCleaner.clean();
        quickCommentView.presenter.release();
    }

    @Override
    public final void onMessage(AwemeChangedEvent event) {
        // The parent handles the event first. The switch compares eventType.hashCode() against
        // fixed values, and each case confirms the name with equals so a hash collision does
        // nothing. A null type throws NullPointerException.
        super.onMessage(event);
        String eventType = event.type;
        switch (eventType.hashCode()) {
            case -733010859:
                if (eventType.equals("clear_mode")) {
                    Object data = event.data;
                    // clear_mode events must carry a ClearMode; null data throws
                    // NullPointerException, and a detached fragment ignores the event.
                    if (data == null) {
                        throw null;
                    }
                    ClearMode clearMode = (ClearMode) data;
                    if (mDetached) {
                        return;
                    }

                    // ZOOM and SPEED always hide the controls. Other modes hide them only when
                    // ClearModeState.shouldHide is true and the page is showing, and show them
                    // otherwise.
                    switch (clearMode) {
                        case ZOOM:
                        case SPEED:
                            setControlsVisibility(View.INVISIBLE);
                            break;
                        default:
                            if (!ClearModeState.shouldHide(clearMode) || !isPageShowing()) {
                                setControlsVisibility(View.VISIBLE);
                            } else {
                                setControlsVisibility(View.INVISIBLE);
                            }
                            break;
                    }
                }
                break;
            case 888538722:
                // Opening the comment panel hides the controls and closing it shows them again,
                // both through setControlsVisibility.
                if (eventType.equals("show_comment_panel")) {
                    setControlsVisibility(View.INVISIBLE);
                }
                break;
            case 1505305391:
                if (eventType.equals("dismiss_comment_panel")) {
                    setControlsVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        // Order: parent resume, then the "chat" enter analytics, the quick comment refresh in
        // onPageResumed, and finally the placeholder check in onPageHidden2.
        super.onResume();
        AnalyticsHelper.trackEnter("chat");
        onPageResumed();
        onPageHidden2();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewBinder.bind(view);

        // Missing arguments leave each id as "unknownId". Example: conversionId "c1" with no
        // messageId keeps msgId at "unknownId", so pull-to-refresh is disabled further down.
        String convId = "unknownId";
        if (this.mArguments != null) {
            String conversionId = this.mArguments.getString("conversionId");
            if (conversionId != null) {
                convId = conversionId;
            }
        }

        String msgId = "unknownId";
        String firstAwemeId = "unknownId";
        if (mArguments != null) {
            // get the message id and the aweme id
            String messageId = mArguments.getString("messageId");
            if (messageId != null) {
                msgId = messageId;
            }
            String awemeId = mArguments.getString("awemeId");
            if (awemeId != null) {
                firstAwemeId = awemeId;
            }
        }

        // get quoted flag
        if (this.mArguments != null) {
            // A non-empty enter_method becomes a mob param; only "click_quoted_message" sets
            // fromQuotedMessage.
            String enterMethod = mArguments.getString("enter_method");
            if (enterMethod != null) {
                if (enterMethod.length() > 0) {
                    this.addMobParam("enter_method", enterMethod);
                    if (enterMethod.equals("click_quoted_message")) {
                        fromQuotedMessage = true;
                    }
                }
            }
        }

        if (msgId.equals("unknownId") || convId.equals("unknownId")) {
            this.refreshLayout.setEnabled(false);
        }

        // A quoted entry sets the pager's playerTag and turns refresh off on both the layout and
        // its refreshEnabled flag.
        if (fromQuotedMessage) {
            this.viewPager.playerTag = true;
            this.refreshLayout.setEnabled(false);
            this.refreshLayout.refreshEnabled = false;
            // If fromQuotedMessage is true, showOnEnter is set to false; otherwise, it's set to true.
            this.bottomBarView.showOnEnter = !fromQuotedMessage;
        }

        // A quoted entry reads from a LocalFeedSource. Any other entry uses a RemoteFeedSource
        // with a new FeedCache and the conversation id. The request carries all three ids and the
        // quoted flag, and the controller gets this fragment as host and callback before the field
        // is assigned.
        FeedController<Aweme, FeedPageInfo> feedController = new FeedController<>();
        boolean quoted = fromQuotedMessage;
        FeedSource initialFeedSrc;
        if (quoted) {
            initialFeedSrc = new LocalFeedSource();
        } else {
            FeedCache feedCache = new FeedCache();
            initialFeedSrc = new RemoteFeedSource(feedCache, convId);
        }

        FeedRequest2 initialReq = new FeedRequest2(convId, msgId, firstAwemeId, quoted, initialFeedSrc);
        feedController.setRequest(initialReq);
        feedController.host = this;
        feedController.callback = this;

        this.feedController = feedController;

        // Adjust the top margin of the view to account for the status bar height
        View view2 = view.findViewById(R.id.d37);
        ViewGroup.LayoutParams params2;
        if (view2 != null) {
            params2 = view2.getLayoutParams();
        } else {
            params2 = null;
        }
        // Only MarginLayoutParams are adjusted; a missing view leaves params2 null, so the
        // instanceof test fails and nothing changes.
        if (params2 instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params2;
            if (marginParams != null) {
                // Set the top margin to the height of the status bar
                marginParams.topMargin = ScreenUtil.getStatusBarHeight();
                view2.setLayoutParams(marginParams);
            }
        }

        // The shoot entry's first visibility is decided from the current item and isEmptyUI at
        // this moment, using the same rule as setControlsVisibility.
        shootEntryView = view.findViewById(R.id.bst);

        if (shouldShowShootEntry()) {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(View.INVISIBLE);
            }
        } else {
            if (shootEntryView != null) {
                shootEntryView.setVisibility(View.VISIBLE);
            }
        }

        // Map to store log parameters
        HashMap<String, String> logParamMap = new LinkedHashMap<>();
        // The show event is logged with enter_from "chat" on every view creation, even when no
        // shoot entry view exists.
        logParamMap.put("enter_from", "chat");

        // Log event
        AppLogEventLogger.log("direct_shoot_right_corner_show", logParamMap);

        // Set OnClickListener for shootEntryView if it's not null
        if (shootEntryView != null) {
            // Clicks go to a ClickListener with code 42; the icon uses 43 and the empty view 41.
            shootEntryView.setOnClickListener(new ClickListener(this, 42));
        }

        // Check if the device is low-end
        if (!DeviceFlags.isLowEnd) {
            if (shootEntryIcon != null) {
                // Set width for shootEntryIcon
                ViewGroup.LayoutParams layoutParams = shootEntryIcon.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) DensityUtil.dpToPx(getContext(), 48.0f);
                }
                shootEntryIcon.setLayoutParams(layoutParams);
            }

            if (shootEntryView != null) {
                // Set width for shootEntryView
                ViewGroup.LayoutParams layoutParams = shootEntryView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) DensityUtil.dpToPx(getContext(), 48.0f);
                }
                shootEntryView.setLayoutParams(layoutParams);
            }

            if (shootEntryView != null) {
                // Apply padding for shootEntryView
                ViewPaddingUtils.applyPadding(shootEntryView, null, null, (int) DensityUtil.dpToPx(getContext(), 8.0f), null, true);
            }

            if (shootEntryIcon != null) {
                // Apply padding for shootEntryIcon
                ViewPaddingUtils.applyPadding(shootEntryIcon, (int) DensityUtil.dpToPx(getContext(), 8.0f), null, null, null, true);
            }

            // The icon is looked up here, made visible and wired before the second sizing pass.
            shootEntryIcon = view.findViewById(R.id.bri);
            if (shootEntryIcon != null) {
                shootEntryIcon.setVisibility(View.VISIBLE);
                shootEntryIcon.setOnClickListener(new ClickListener(this, 43));
            }

            // Size both views again, using each view's own context
            if (shootEntryIcon != null) {
                // Set width for shootEntryIcon
                ViewGroup.LayoutParams layoutParams = shootEntryIcon.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) DensityUtil.dpToPx(shootEntryIcon.getContext(), 48.0f);
                }
                shootEntryIcon.setLayoutParams(layoutParams);
            }

            if (shootEntryView != null) {
                // Set width for shootEntryView
                ViewGroup.LayoutParams layoutParams = shootEntryView.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.width = (int) DensityUtil.dpToPx(shootEntryView.getContext(), 48.0f);
                }
                shootEntryView.setLayoutParams(layoutParams);
            }

            if (shootEntryView != null) {
                // Apply padding for shootEntryView
                ViewPaddingUtils.applyPadding(shootEntryView, null, null, (int) DensityUtil.dpToPx(shootEntryView.getContext(), 8.0f), null, true);
            }

            if (shootEntryIcon != null) {
                // Apply padding for shootEntryIcon
                ViewPaddingUtils.applyPadding(shootEntryIcon, (int) DensityUtil.dpToPx(shootEntryIcon.getContext(), 8.0f), null, null, null, true);
            }
        }

        // The player starts hidden; refresh or bind callbacks decide when it appears.
        this.playerContainer = view.findViewById(R.id.bc2);
        this.playerContainer.setVisibility(View.INVISIBLE);

        // Inflate a view stub with a specific layout resource ID
        ViewStub viewStub = view.findViewById(R.id.azj);

        if (viewStub != null) {
            viewStub.inflate();
        }

        // Find and bind data to a QuickCommentView
        this.quickCommentView = view.findViewById(R.id.azi);
        // liteContext is set before bind; the current item may still be null at this point.
        // LaunchState's static fields take this page's enter_from and the "click_quick_comment"
        // method.
        this.quickCommentView.liteContext = this.liteContext;
        this.quickCommentView.bind(this.getCurrentAweme());
        this.quickCommentView.refresh();
        String enterFrom = this.getMobData("enter_from");
        LaunchState.enterFrom = enterFrom;
        LaunchState.enterMethod = "click_quick_comment";
        this.quickCommentView.setVisibility(View.VISIBLE);

        // Must be set before onFeedShown, which searches this view.
        rootView = view.findViewById(R.id.ckg);

        // The empty view starts visible and clickable, before any feed data arrives.
        emptyViewStub.setVisibility(View.VISIBLE);
        emptyViewStub.setOnClickListener(new ClickListener(this, 41));

        // Perform data reporting
        HashMap<String, Object> params = new LinkedHashMap<>();
        params.put("monitor_scene", "scene_feed_ui");
        params.put("vv_code", 300);
        params.put("ui_page_type", "dm");
        params.put("ui_page", "dm");
        params.put("ui_enter_from", "dm");
        MonitorReporter2.report(params, false);

        FeedFragment.reportWithDefaults(this, 0, null, 3);

        params = new LinkedHashMap<>();
        params.put("monitor_scene", "scene_feed_ui");
        params.put("vv_code", 310);
        MonitorReporter2.report(params, false);
    }

    @Override
    public final void showFeedItem(Aweme aw, int pageIndex) {
        // Once the parent has shown the item, an adapter with no items left finishes the hosting
        // activity, if there is one.
        super.showFeedItem(aw, pageIndex);
        if (adapter.getItemCount() == 0) {
            // Close the page once no items are left
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public final boolean isDmPage() {
        // Always true for this fragment.
        return true;
    }
}
