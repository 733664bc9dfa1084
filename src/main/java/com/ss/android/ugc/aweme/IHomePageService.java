/*
 * Contract for the home page service, gathering in one interface the feed, tabs, cards, banner,
 * header, footer, caches, navigation, sharing and event reporting of the home page. Most methods
 * return plain values or Android views. Asynchronous work is returned as TaskExecutor2 values,
 * from queryMusicByCCTemplateId, loadHomeAd, fetchHomeCards and fetchHomeFeed. Two methods declare
 * checked exceptions: getHomeCards throws Exception and fetchHomeData throws InterruptedException,
 * so callers must handle both.
 */
package com.ss.android.ugc.aweme;

import X.BannerListener;
import X.FavoriteActionType;
import X.FeedCallback;
import X.FeedItemView;
import X.FeedPayload;
import X.FeedPosition;
import X.FeedRequest;
import X.FeedState;
import X.FilterSet;
import X.FooterListener;
import X.HomeActionEvent;
import X.HomeBinding;
import X.HomeCache;
import X.HomeFeedLoader;
import X.HomeModelSource;
import X.HomeState;
import X.HomeTaskInfo;
import X.HomeViewBinder;
import X.HomeViewCache;
import X.HostActivity2;
import X.CardParams;
import X.CardView;
import X.ExtrasHandler;
import X.RefreshListener;
import X.TaskExecutor2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ss.android.ugc.aweme.base.api.BaseResponse;
import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.friends.model.RecUser;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.music.model.SimpleMusicDetail;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

public interface IHomePageService {
    /**
     * Takes a FilterSet and a raw Set of keys, the same argument shapes as removeHomeFilters.
     */
    void addHomeFilters(FilterSet filterSet, Set keys);

    /**
     * Returns the comment text together with its TextExtraStruct list as a Kotlin Pair.
     */
    Pair<CharSequence, List<TextExtraStruct>> buildCommentText(Comment comment);

    Map<String, String> buildHomeParams(Object source, String key);

    void bindHomeView(HostActivity2 activity, HomeViewBinder homeViewBinder, HomeBinding homeBinding);

    void clearHomeCache();

    void clearHomeTabs();

    boolean canOpenHome(Context context, String schema);

    Aweme getAwemeById(String awemeId);

    Comment getAwemeComment(Aweme aweme);

    /**
     * Returns a ConcurrentHashMap of HomeCache by string key, a map type that several threads can
     * read and write.
     */
    ConcurrentHashMap<String, HomeCache> getHomeCacheMap();

    int getHomeCurrentIndex();

    /**
     * Returns a TaskExecutor2 carrying a SimpleMusicDetail rather than the detail itself.
     */
    TaskExecutor2<SimpleMusicDetail> queryMusicByCCTemplateId(String id);

    void onHomeCreate();

    void onHomeDestroy();

    Aweme getAwemeFromCache(String awemeId);

    int getFeedItemIndex(FeedPosition feedPosition);

    HomeFeedLoader getHomeFeedLoader(String key);

    /**
     * Declared to throw any Exception, so every caller must catch it or rethrow it.
     */
    List<Aweme> getHomeCards(int count) throws Exception;

    Map getHomeCardExtras();

    boolean isHomeCardClickable();

    boolean isHomeCardReady();

    boolean isHomeCardShown();

    boolean isHomeCardVisible();

    /**
     * All five arguments are strings: event, enterFrom, awemeId, cardType and extra.
     */
    void reportHomeCard(String event, String enterFrom, String awemeId, String cardType, String extra);

    void scrollHomeCards(int from, int to, boolean smooth);

    int getHomeCardCount();

    HomeState getHomeConfig();

    /**
     * Returns a raw TaskExecutor2 with no result type.
     */
    TaskExecutor2 loadHomeAd(String adId);

    void openHomeDetail(Activity activity, String awemeId, String enterFrom);

    void openHomeLink(Activity activity, String url, String enterFrom);

    void prefetchHomeUrl(UrlModel urlModel);

    void removeHomeTab(String tabName);

    void reportHomeScroll(int from, int to, boolean smooth, String enterFrom);

    void resetHomeTabSwitch();

    String resolveHomeCardUrl(String url);

    String resolveHomeUrl(String url, String enterFrom);

    void selectHomeTab(String tabName);

    void sendHomeEvent(String event, Map<String, Object> params);

    void setHomeBannerListener(BannerListener bannerListener);

    void setHomeFeedTime(long time);

    void setHomeRefreshListener(RefreshListener refreshListener);

    void shareHomeAweme(Activity activity, String awemeId, String enterFrom, String channel);

    void showHomeTabDialog(HostActivity2 activity, String tabName);

    /**
     * Takes a key, the list of items, a hasMore flag, the max and min cursors and enterFrom in a
     * single call.
     */
    void updateHomeFeedList(String key, List<? extends Aweme> list, boolean hasMore, long maxCursor, long minCursor, String enterFrom);

    boolean isHomeActivityActive(Activity activity);

    boolean isHomeBannerEnabled();

    void updateHomeAweme(String awemeId, Aweme aweme, String enterFrom);

    void updateHomeHeader();

    /**
     * Accepts a list of any element type and returns a TaskExecutor2 carrying a BaseResponse.
     */
    TaskExecutor2<BaseResponse> fetchHomeCards(List<? extends Object> list);

    /**
     * Declares InterruptedException, so callers must deal with interruption.
     */
    String fetchHomeData(String key) throws InterruptedException;

    View createHomeBanner(Context context, ViewGroup parent);

    HomeState getHomeModel();

    String getHomeTitle();

    ArrayList<String> getHomeTabNames();

    /**
     * Builds one FeedItemView from a request, a position, enterFrom, a payload and a callback.
     */
    FeedItemView createHomeFeedItem(FeedRequest feedRequest, FeedPosition feedPosition, String enterFrom, FeedPayload feedPayload, FeedCallback feedCallback);

    /**
     * All arguments are strings except count, which is an int.
     */
    TaskExecutor2 fetchHomeFeed(String key, int count, String cursor, String enterFrom, String extra, String scene);

    FeedState getHomeFeedState();

    void onHomeRefresh();

    void onHomeStart();

    List<RecUser> getRecommendedUsers();

    CardView createHomeCard(CardParams cardParams, Context context);

    boolean isHomeUrlValid(String url);

    View createHomeFooter(Context context, ViewGroup parent);

    void dismissHomeDialog(String tag);

    String getHomeFooterText();

    String getHomeContentId();

    int getHomeItemType(FavoriteActionType favoriteActionType);

    /**
     * Returns a class object rather than an instance, restricted to Activity subclasses.
     */
    Class<? extends Activity> getHomeActivityClass();

    String getHomeBannerUrl(String key);

    boolean isHomeFeedEmpty();

    boolean isHomeFeedRefreshing();

    boolean isHomeReady();

    void preloadHomeFeed(Context context);

    void releaseHomeResources();

    /**
     * Takes an int type, two strings and a long duration.
     */
    void reportHomeEvent(int type, String event, String enterFrom, long duration);

    void setHomeFooterListener(FooterListener footerListener);

    boolean isHomeLoading();

    boolean isHomeCardAvailable();

    void onHomePause();

    boolean isHomeBadgeShown();

    boolean isHomeCardExpanded();

    boolean isHomeCardNew();

    boolean isHomeFooterEnabled();

    boolean isHomeDarkMode();

    boolean isHomeFeedLoading();

    boolean isHomeFooterVisible();

    boolean isHomeCardPlaying();

    boolean isHomeEnabled();

    boolean isHomeTabSupported(String tabName);

    boolean isHomePreloadEnabled();

    int getHomeFeedCount();

    InputStream openHomeStream(String path);

    int getHomeFeedItemCount();

    int getHomeRefreshCount();

    int getHomeScrollCount();

    int getHomeTabCount(boolean visibleOnly);

    int getHomeTabIndex();

    int getHomeTabSelected();

    int getHomeTabSwitchCount();

    boolean isBannerShown(BannerListener bannerListener);

    boolean isHomeTabAt(int index);

    boolean isHomeTabInitialized();

    /**
     * params is typed Map<String, ? extends Object>, so maps with any value type are accepted.
     */
    void trackHomeEvent(String event, String enterFrom, String awemeId, Map<String, ? extends Object> params);

    int getHomeBadgeCount();

    int getHomeVersion();

    String formatHomeTime(long time);

    /**
     * Like getHomeCacheMap, returns a concurrent map, here of HomeViewCache by string key.
     */
    ConcurrentHashMap<String, HomeViewCache> getHomeViewCache();

    boolean isHomeVisible();

    Aweme getCurrentAweme();

    boolean isHomeTopActivity(Activity activity);

    String getPageEnterFrom();

    HomeTaskInfo getHomeTaskInfo();

    void onHomeAction(HomeActionEvent homeActionEvent);

    void removeHomeFilters(FilterSet filterSet, Set keys);

    HomeModelSource getHomeModelSource();

    View createHomeHeader(Context context, ViewGroup parent);

    boolean isHomeLinkSupported(String url);

    void setExtrasHandler(ExtrasHandler extrasHandler);

    void refreshHomeTabs();

    void onHomeResume();
}
