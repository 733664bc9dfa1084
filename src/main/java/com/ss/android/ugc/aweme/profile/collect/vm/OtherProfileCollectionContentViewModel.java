/*
 * Backs the item list of one collection on another user's profile. It creates a
 * CollectionDataSource for the profile owner's uid and the collection id, and starts a
 * collection-detail request before each base refresh. It also publishes header fields through
 * headerData. On an item click it writes the loaded items into FeedRepository under getPageKey()
 * and opens the detail route with that key and the clicked position. isLoading and isFinished gate
 * detail requests; the result goes to a CollectionDetailCallback.
 */
package com.ss.android.ugc.aweme.profile.collect.vm;

import X.CollectionDataSource;
import X.CollectionDetailCallback;
import X.CollectionHeader;
import X.EmptyInfo;
import X.FeedRepository;
import X.JsonParser;
import X.ListResult;
import X.LiveDataUtil;
import X.MapFactory;
import X.ObservableData;
import X.PageState2;
import X.ProfileCollectionService;
import X.ProfileDataSource;
import X.TaskExecutor2;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.collect.LiteProfileCollectionApi;
import com.ss.android.ugc.aweme.profile.tab.ProfileAwemeViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class OtherProfileCollectionContentViewModel extends ProfileAwemeViewModel {
    public static final int DEFAULT_TYPE = 0;

    public String collectionId = "";
    public String collectionTitle = "";
    public String creatorName = "";
    public Long totalCount;
    /**
     * When set, getTotalCount derives the remaining count from it; otherwise totalCount is
     * returned as is.
     */
    public Long rawTotalCount;
    /**
     * A non-empty value overrides the key that getPageKey derives.
     */
    public String stableKey = "";
    public boolean isLoading;
    public boolean isFinished;

    public OtherProfileCollectionContentViewModel() {
        super(0);
    }

    @Override
    public final void reportAwemeClick(Context context, Aweme aweme) {
        if (aweme == null) {
            return;
        }
        // Worked out before the cache is touched and passed on as the route's position.
        int indexOfAweme = indexOfAweme(aweme);
        String key = getPageKey();
        if (key.length() == 0) {
            return;
        }
        if (!FeedRepository.INSTANCE.hasCache(key)) {
            syncCollectionCache();
        }

        ProfileDataSource<?, ?, ?, Object> dataSource = getOrCreateDataSource();
        CollectionDataSource collectionDataSource;

        if (dataSource instanceof CollectionDataSource) {
            collectionDataSource = (CollectionDataSource) dataSource;
        } else {
            collectionDataSource = null;
        }

        Map<String, Object> params = null;

        if (collectionDataSource != null) {
            List allItems = collectionDataSource.getItems();

            if (!((ArrayList)allItems).isEmpty()) {
                // hasMore is encoded as 1 or 0, and the one cursor fills both cursor and
                // max_cursor.
                params = MapFactory.mapOf(new Pair[] {new Pair("aweme_list", allItems), new Pair("has_more", Integer.valueOf(collectionDataSource.hasMore ? 1 : 0)), new Pair("cursor", collectionDataSource.cursor), new Pair("max_cursor", collectionDataSource.cursor)});
            }
        }

        if (params != null) {
            // The entry is removed first so trackEvent stores a fresh snapshot rather than adding
            // to the old one.
            FeedRepository.INSTANCE.removeCache(key);
            FeedRepository.INSTANCE.trackEvent(key, "profile_collection", JsonParser.toJson(params), null);
        }

        SmartRoute route = SmartRouter.buildRoute(context, "aweme://aweme/detail/");
        Bundle bundle = new Bundle();
        bundle.putString("type", "profile_collection");
        bundle.putString("extra", JsonParser.toJson(MapFactory.mapOf(new Pair[] {new Pair("enter_from", "others_homepage"), new Pair("tab_name", "collection"), new Pair("collection_id", this.collectionId)})));
        // Same key the snapshot was stored under, paired with use_memory 1 below.
        bundle.putString("key", key);
        bundle.putInt("position", indexOfAweme);
        bundle.putInt("use_memory", 1);
        bundle.putString("id", aweme.aid);
        bundle.putString("init_aid", aweme.aid);
        bundle.putString("video_from", "from_profile_mix_list");
        // userid and sec_userid come from the profile owner, not the signed-in account.
        bundle.putString("userid", userInfo.uid);
        bundle.putString("sec_userid", userInfo.secUid);
        bundle.putString("refer", "others_homepage");
        bundle.putString("tab_name", "collection");
        bundle.putInt("video_type", 4);
        bundle.putBoolean("is_clean_mode", false);
        bundle.putString("collection_id", collectionId);
        bundle.putString("collection_name", this.collectionTitle);
        bundle.putString("enter_from", "others_homepage");
        bundle.putBoolean("is_support_gesture_exit", false);
        route.mExtraParams.putExtras(bundle);
        route.open();
    }
    public final ObservableData<CollectionHeader> headerData = new ObservableData<>();

    /**
     * Snapshots the current fields into a new header. It uses the totalCount field, not
     * getTotalCount.
     */
    public final void postHeader() {
        ObservableData<CollectionHeader> g = headerData;
        String s = collectionTitle;
        Long l = totalCount;
        String s1 = creatorName;
        LiveDataUtil.postValue(g, new CollectionHeader(s, l, s1));
    }
    public final void fetchCollectionDetail() {
        // Returns early while a request is in flight, after isFinished is set, or with no
        // collection id. isLoading is cleared here only when no task comes back.
        if (isLoading) {
            return;
        }
        if (isFinished) {
            return;
        }
        if (collectionId.length() == 0) {
            return;
        }
        isLoading = true;
        LiteProfileCollectionApi.INSTANCE.getClass();
        TaskExecutor2 collectionDetail = ProfileCollectionService.getInstance().getCollectionDetail(collectionId);
        if (collectionDetail == null) {
            isLoading = false;
            return;
        }
        // The result is delivered through CollectionDetailCallback on TaskExecutor2.executor.
        collectionDetail.addCallback(new CollectionDetailCallback(this,5), TaskExecutor2.executor, null);
    }
    public final String getPageKey() {
        String s = stableKey;
        // For example, empty stableKey, cacheKey "u1" and collectionId "c9" give
        // "u1_collection_c9".
        return s.length() == 0 ? getCacheKey() + "_collection_" + collectionId : s;
    }
    public final Long getTotalCount() {
        // With rawTotalCount 10 and loadedCount 4 the result is 6. With loadedCount 12 the
        // difference is clamped to 0. With no raw count, totalCount is returned, possibly null.
        Object obj = rawTotalCount;
        if (obj != null) {
            long total = ((Long) obj).longValue();
            ProfileDataSource<?, ?, ?, Object> dataSource = getOrCreateDataSource();
            CollectionDataSource collectionDataSource;

            if (dataSource instanceof CollectionDataSource) {
                collectionDataSource = (CollectionDataSource) dataSource;
            } else {
                collectionDataSource = null;
            }
            long j = total - (collectionDataSource != null ? collectionDataSource.loadedCount : 0L);
            if (j >= 0) {
                return j;
            }
            return 0L;
        }
        return totalCount;
    }
    public final void syncCollectionCache() {
        // Does nothing without a key or a CollectionDataSource. An empty item list clears and
        // removes the cached entry. Otherwise the full list, hasMore, cursor and a request id are
        // written under the key.
        String key = getPageKey();
        if (key.length() == 0) {
            return;
        }
        ProfileDataSource<?, ?, ?, Object> dataSource = getOrCreateDataSource();
        CollectionDataSource collectionDataSource;

        if (dataSource instanceof CollectionDataSource) {
            collectionDataSource = (CollectionDataSource) dataSource;
        } else {
            collectionDataSource = null;
        }

        if (collectionDataSource == null) {
            return;
        }
        List allAweme = collectionDataSource.getItems();
        if (((ArrayList)allAweme).isEmpty()) {
            String emptyKey = getPageKey();
            if (emptyKey.length() != 0) {
                FeedRepository.INSTANCE.clearCache(emptyKey);
                FeedRepository.INSTANCE.removeCache(emptyKey);
            }
            return;
        }

        String requestId = collectionDataSource.requestId;
        if (requestId.length() == 0) {
            // Fall back to the first item that carries a request id
            Aweme withRequestId = null;
            Iterator iterator = ((ArrayList) collectionDataSource.getItems()).iterator();
            while (iterator.hasNext()) {
                Aweme item = (Aweme) iterator.next();
                String itemRequestId = item.requestId;
                if (itemRequestId != null && itemRequestId.length() != 0) {
                    withRequestId = item;
                    break;
                }
            }
            if (withRequestId == null || (requestId = withRequestId.requestId) == null) {
                requestId = "";
            }
        }

        FeedRepository.INSTANCE.updateFeedList(key, allAweme, collectionDataSource.hasMore, collectionDataSource.cursor, collectionDataSource.cursor, requestId);

    }
    @Override
    public final ProfileDataSource<?, ?, ?, Object> createDataSource() {
        // Uses whatever collectionId holds at the moment it is called, paired with the profile
        // owner's uid.
        return new CollectionDataSource(userInfo.uid, collectionId);
    }
    @Override
    public final void refreshData() {
        // The detail request starts before the base refresh, so both run side by side.
        fetchCollectionDetail();
        super.refreshData();
    }
    @Override
    public final PageState2 createSuccessState(ListResult<Object> listResult) {
        String string = getSafeContext().getString(com.tiktok.lite.go.R.string.ds6);
        String string1 = getSafeContext().getString(com.tiktok.lite.go.R.string.ds5);
        return new EmptyInfo(string1, string);
    }
}
