/*
 * Loads a paged panel for a series from a network service and publishes each load twice: as a page
 * result for the list base class and as a panel state action carrying the full item list. The
 * initial load and both paging entry points go through loadPanelData, whose cursor and flags
 * select one of three request modes. Each mode reads the current items from state and either
 * appends to them or replaces them. Episode items capture the secUid and playlistId resolved in
 * onPrepared, so a load before onPrepared gets empty strings. onCleared clears those ids and
 * evicts recommendation cover images.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.innerfeed.playlist.viewmodel;

import X.CollectionSizes;
import X.CoroutineJob;
import X.CoroutineScopeFactory;
import X.EmptyItemList;
import X.EpisodeListItem;
import X.EventAction;
import X.Failure;
import X.FilterEvent;
import X.FreeBannerItem;
import X.HierarchyKey;
import X.ImageCache;
import kotlin.LazyKt;
import X.LazyInitializers;
import kotlin.Lazy;
import X.ListItem;
import X.ListUtils2;
import X.LoadInitialContinuation;
import X.LoadPanelBlock;
import X.LoadPanelDataContinuation;
import X.LoadResult;
import X.NetworkApiProvider;
import X.PageLoader;
import X.PageSuccess;
import X.PageSuccessWithCursor;
import X.PagedContinuation;
import X.PanelErrorState;
import X.PanelFlags;
import X.PanelLoadingState;
import X.PanelResult;
import X.PanelSuccessState;
import X.PlayListServiceProvider;
import X.PlaylistHierarchyData;
import X.RecommendItem;
import X.ResultUtil;
import X.SeriesPanelState;
import X.SetPanelAction;
import X.StateHolder;
import X.StringChecks;
import X.SuspendContinuation;
import X.SuspendMarkers;
import X.ViewAllItem;
import X.ViewState;

import android.net.Uri;

import com.bytedance.ext_power_list.AssemListViewModel;
import com.bytedance.keva.Keva;
import com.ss.android.ugc.aweme.minidrama.common.component.api.MiniDramaPlayListService;
import com.ss.android.ugc.aweme.minidrama.common.component.service.ISeriesLimitedFreeService;
import com.ss.android.ugc.aweme.model.PaidCollectionEpisode;
import com.ss.android.ugc.aweme.model.PaidCollectionOverView;
import com.ss.android.ugc.aweme.model.PaidCollectionPanelResponse;
import com.ss.android.ugc.aweme.model.PaidCollectionRecommendResponse;
import com.ss.android.ugc.aweme.model.UrlModel;
import com.ss.android.ugc.aweme.service.MiniDramaNetworkApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import kotlinx.coroutines.JobSupport;

public final class SeriesPanelSquareViewModel extends AssemListViewModel {
    /**
     * Shared hierarchy data for the playlist, looked up under a fixed key; it supplies the
     * collection key read in onPrepared and the series id sent with every request.
     */
    public final StateHolder hierarchyData;
    /**
     * Used only in mode 3 to mark limited-free recommendations; if it yields null, marking is
     * skipped.
     */
    public final Lazy limitedFreeService;
    public PageLoader pageLoader;
    /**
     * When true, the initial load in u4 starts with the recommendation-only cursor instead of 0.
     */
    public boolean isLimited;
    /**
     * Both ids default to the empty string, are set in onPrepared, reset in onCleared and copied
     * into each episode item.
     */
    public String secUid = "";
    public String playlistId = "";
    /**
     * The integer stored under kevaKey gates the free banner, which is shown only while that value
     * is 0 or below; an absent key reads as 0.
     */
    public final Lazy keva;
    public final Lazy kevaKey;
    public CoroutineJob job;

    public SeriesPanelSquareViewModel() {
        this.hierarchyData = new StateHolder<>(
                new HierarchyKey(this, PlaylistHierarchyData.class, "series_video_playlist_hierarchy_data"),
                true);

        this.limitedFreeService = LazyKt.lazy(LazyInitializers.get$arr$(89));
        this.keva = LazyKt.lazy(LazyInitializers.get$arr$(90));
        this.kevaKey = LazyKt.lazy(LazyInitializers.get$arr$(88));
    }

    @Override
    public final ViewState defaultState() {
        return new SeriesPanelState(0);
    }

    @Override
    public final void e4(FilterEvent event) {
        setState(new EventAction(event, 10));
    }

    @Override
    public final void onCleared() {
        super.onCleared();
        this.secUid = "";
        this.playlistId = "";

        // LBL(null) is called only when the job exists and is not cancelled; a null or cancelled
        // job is left alone.
        JobSupport job = this.job;
        if (job == null || !job.isCancelled()) {
            JobSupport job2 = this.job;
            if (job2 != null) {
                job2.LBL(null);
            }
        }

        // Cover eviction is best effort: any Throwable from reading the items or evicting is
        // swallowed, so onCleared returns normally.
        try {
            List<ListItem> list = getCurrentItems();
            if (list != null) {
                ArrayList<RecommendItem> recommendItems = new ArrayList<>();
                for (Object item : list) {
                    if (item instanceof RecommendItem) {
                        recommendItems.add((RecommendItem) item);
                    }
                }
                for (RecommendItem recommendItem : recommendItems) {
                    String url;
                    PaidCollectionOverView overView = recommendItem.overView;
                    if (overView != null) {
                        UrlModel cover = overView.cover;
                        if (cover != null) {
                            List<String> urlList = cover.urlList;
                            if (urlList != null) {
                                // Only the first URL of each cover is evicted, and a missing
                                // overview, cover, list or URL skips that item; for a cover with
                                // URLs [a, b], only a is evicted.
                                url = ListUtils2.firstOrNull(urlList);
                                if (url != null) {
                                    ImageCache.getInstance().evict(Uri.parse(url));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onPrepared() {
        super.onPrepared();
        // With no service, both ids become empty strings. With a service but no hierarchy data or
        // key, an empty key is still passed to it. A null pair or pair member also falls back to
        // the empty string.
        MiniDramaPlayListService service = PlayListServiceProvider.get();
        Pair pair = null;
        String secUid = "";

        if (service != null) {
            PlaylistHierarchyData data = (PlaylistHierarchyData) this.hierarchyData.getValue();
            String key = data != null && data.collectionKey != null ? data.collectionKey : "";
            pair = service.getPlaylistInfo(key);
            secUid = (String) (pair != null ? pair.first : null);
            if (secUid == null) secUid = "";
        }

        this.secUid = secUid;
        String playlistId = pair != null ? (String) pair.second : null;
        this.playlistId = playlistId != null ? playlistId : "";
    }

    @Override
    public final Object r4(Object key, PagedContinuation continuation) {
        return this.loadPanelData(0, false, false, continuation);
    }

    @Override
    public final Object t4(Object key, SuspendContinuation continuation) {
        return this.loadPanelData(1073741823, true, false, continuation);
    }

    @Override
    public final Object u4(SuspendContinuation continuation) {
        LoadInitialContinuation loadInitialContinuation;
        // A continuation of this type is reused only when the high bit of its label is set, after
        // clearing that bit; anything else is wrapped in a new one that keeps the caller's
        // continuation.
        if (continuation instanceof LoadInitialContinuation) {
            loadInitialContinuation = (LoadInitialContinuation) continuation;
            if ((loadInitialContinuation.label & Integer.MIN_VALUE) != 0) {
                loadInitialContinuation.label = loadInitialContinuation.label - Integer.MIN_VALUE;
            } else {
                loadInitialContinuation = new LoadInitialContinuation(this, continuation);
            }
        } else {
            loadInitialContinuation = new LoadInitialContinuation(this, continuation);
        }

        Object result = loadInitialContinuation.result;
        Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;

        switch (loadInitialContinuation.label) {
            case 0:
                ResultUtil.throwOnFailure(result);
                // isRefreshing is true here. With isLimited false, cursor 0 leads to mode 3, which
                // sends both requests. With isLimited true, the recommendation cursor leads to
                // mode 1, whose refresh page carries cursor 0.
                int cursor = this.isLimited ? 1073741823 : 0;
                loadInitialContinuation.label = 1;
                result = this.loadPanelData(cursor, true, true, loadInitialContinuation);
                if (result == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultUtil.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("");
        }
        return result;
    }

    /**
     * Starts by setting a loading state. The recommendation cursor selects mode 1; otherwise, both
     * flags false selects mode 2, and any other combination selects mode 3. It then sets a success
     * or error state and returns a page or a Failure. Labels 1 to 3 resume after the matching
     * request, with the flags read back from the continuation.
     */
    public final Object loadPanelData(int cursor, boolean isLoadingMore, boolean isRefreshing, SuspendContinuation<? super LoadResult<Integer>> continuation) {
        LoadPanelDataContinuation loadPanelDataContinuation;
        if (continuation instanceof LoadPanelDataContinuation) {
            loadPanelDataContinuation = (LoadPanelDataContinuation) continuation;
            if ((loadPanelDataContinuation.label & Integer.MIN_VALUE) != 0) {
                loadPanelDataContinuation.label -= Integer.MIN_VALUE;
            } else {
                loadPanelDataContinuation = new LoadPanelDataContinuation(this, (SuspendContinuation) continuation);
            }
        } else {
            loadPanelDataContinuation = new LoadPanelDataContinuation(this, (SuspendContinuation) continuation);
        }
        Object result = loadPanelDataContinuation.result;
        Object suspended = SuspendMarkers.COROUTINE_SUSPENDED;

        // 1：只请求热门推荐；2：只请求分集列表；3：同时请求分集列表和热门推荐
        int mode;
        PaidCollectionRecommendResponse recommendResponse = null;
        PaidCollectionPanelResponse panelResponse = null;
        Pair pair = null;

        switch (loadPanelDataContinuation.label) {
            case 0: {
                ResultUtil.throwOnFailure(result);

                // On every fresh call (label 0), the loading state is dispatched with the current
                // items unchanged, before any request.
                this.setPanelState(new PanelLoadingState(), this.getCurrentItems(), isRefreshing, isLoadingMore);

                // The cursor is tested before the flags, so the recommendation cursor means mode 1
                // even when refreshing.
                if (cursor == 1073741823) {
                    mode = 1;
                    try {
                        MiniDramaNetworkApiService service = NetworkApiProvider.get();
                        if (service != null) {
                            // The flags are saved on the continuation before the call because the
                            // resumed pass reads them from there, not from the parameters.
                            loadPanelDataContinuation.loadingMore = isLoadingMore;
                            loadPanelDataContinuation.refreshing = isRefreshing;
                            loadPanelDataContinuation.label = 1;
                            result = service.fetchRecommend(Long.valueOf(getSeriesId()));
                            if (result == suspended) {
                                return suspended;
                            }
                            recommendResponse = (PaidCollectionRecommendResponse) result;
                        }
                    } catch (Exception e) {
                        recommendResponse = null;
                    }
                } else if (!isRefreshing && !isLoadingMore) {
                    mode = 2;
                    try {
                        MiniDramaNetworkApiService service = NetworkApiProvider.get();
                        if (service != null) {
                            loadPanelDataContinuation.loadingMore = isLoadingMore;
                            loadPanelDataContinuation.refreshing = isRefreshing;
                            loadPanelDataContinuation.label = 2;
                            result = service.fetchPanel(Long.valueOf(getSeriesId()));
                            if (result == suspended) {
                                return suspended;
                            }
                            panelResponse = (PaidCollectionPanelResponse) result;
                        }
                    } catch (Exception e) {
                        panelResponse = null;
                    }
                } else {
                    mode = 3;
                    loadPanelDataContinuation.loadingMore = isLoadingMore;
                    loadPanelDataContinuation.refreshing = isRefreshing;
                    loadPanelDataContinuation.label = 3;
                    // LoadPanelBlock runs in a child scope and must yield a Pair; unlike modes 1
                    // and 2, an exception here is not caught and reaches the caller.
                    result = CoroutineScopeFactory.coroutineScope(new LoadPanelBlock(this, null), loadPanelDataContinuation);
                    if (result == suspended) {
                        return suspended;
                    }
                    pair = (Pair) result;
                }
                break;
            }
            case 1:
                mode = 1;
                // On resume the flags come back from the continuation, and a failed result is
                // turned into a null response.
                isRefreshing = loadPanelDataContinuation.refreshing;
                isLoadingMore = loadPanelDataContinuation.loadingMore;
                try {
                    ResultUtil.throwOnFailure(result);
                    recommendResponse = (PaidCollectionRecommendResponse) result;
                } catch (Exception e) {
                    recommendResponse = null;
                }
                break;
            case 2:
                mode = 2;
                isRefreshing = loadPanelDataContinuation.refreshing;
                isLoadingMore = loadPanelDataContinuation.loadingMore;
                try {
                    ResultUtil.throwOnFailure(result);
                    panelResponse = (PaidCollectionPanelResponse) result;
                } catch (Exception e) {
                    panelResponse = null;
                }
                break;
            case 3:
                mode = 3;
                isRefreshing = loadPanelDataContinuation.refreshing;
                isLoadingMore = loadPanelDataContinuation.loadingMore;
                // A failed combined request is rethrown here, not mapped to a Failure.
                ResultUtil.throwOnFailure(result);
                pair = (Pair) result;
                break;
            default:
                throw new IllegalStateException("");
        }

        if (mode == 1) {
            final List<PaidCollectionOverView> recommendList = recommendResponse != null ? recommendResponse.recommendList : null;
            final boolean showViewAll = recommendResponse != null && recommendResponse.showViewAll != null ? recommendResponse.showViewAll : false;
            boolean hasRecommendData = recommendList != null && !recommendList.isEmpty();

            if (hasRecommendData) {
                List<ListItem> currentItems = this.getCurrentItems();
                // True when the state held no items before this page, with a null list counting as
                // empty; it becomes the first panel flag.
                boolean isEmpty = currentItems != null ? currentItems.isEmpty() : true;
                ViewAllItem viewAllItem = new ViewAllItem(showViewAll);
                ArrayList<ListItem> recommendItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(recommendList, 10));
                int index = 0;
                for (PaidCollectionOverView overView : recommendList) {
                    recommendItems.add(new RecommendItem(overView, index));
                    index++;
                }
                List<ListItem> previousItems = this.getCurrentItems();
                // The state list is ordered as the previous items, then the view-all item, then the
                // recommendations. With 3 recommendations and 2 previous items, it holds 6 entries.
                List items = ListUtils2.plus(previousItems == null ? EmptyItemList.INSTANCE : previousItems, ListUtils2.plusElement(viewAllItem, recommendItems));
                this.setPanelState(new PanelSuccessState(new PanelFlags(isEmpty, false)), new ArrayList(items), isRefreshing, isLoadingMore);
            } else {
                // A missing response and an empty list both land here, and the error state keeps
                // the current items unchanged.
                Exception e = new Exception("");
                this.setPanelState(new PanelErrorState(e), this.getCurrentItems(), isRefreshing, isLoadingMore);
            }

            // The page is rebuilt from the response, so it holds only the new view-all item and
            // recommendations, never the previous items.
            if (hasRecommendData) {
                // 显示热门推荐
                List<ListItem> recommendItems = new ArrayList<>();
                // The returned page puts the view-all item first and the recommendations after it,
                // the same order they take after the previous items in the state list above.
                recommendItems.add(new ViewAllItem(showViewAll));
                ArrayList<ListItem> mappedItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(recommendList, 10));
                int index = 0;
                for (PaidCollectionOverView overView : recommendList) {
                    mappedItems.add(new RecommendItem(overView, index));
                    index++;
                }
                recommendItems.addAll(mappedItems);

                // 如果是刷新
                if (isRefreshing) {
                    // A refresh wraps the items with an Integer 0 and a null; any other load
                    // returns the items alone.
                    Integer integer = 0;
                    return new PageSuccessWithCursor<>(integer, null, recommendItems);
                }

                return new PageSuccess<>(recommendItems);
            }
            Exception e = new Exception("");
            return new Failure<>(e);
        } else if (mode == 2) {
            // Mode 2 reads only the panel response; an absent response or an empty episode list
            // falls through to the error state.
            final List<PaidCollectionEpisode> episodeList = panelResponse != null ? panelResponse.episodeList : null;

            if (episodeList != null && !episodeList.isEmpty()) {
                PanelSuccessState successState = new PanelSuccessState(new PanelFlags(false, false));
                String freeBannerText = panelResponse.freeBannerText;
                List bannerItems;
                // Needs both conditions: for example, a stored 1 hides the banner even when text
                // is present, and a stored 0 with empty text also hides it.
                if (((Keva) this.keva.getValue()).getInt((String) this.kevaKey.getValue(), 0) <= 0 && StringChecks.isNotEmpty(freeBannerText)) {
                    bannerItems = Collections.singletonList(new FreeBannerItem(freeBannerText));
                } else {
                    bannerItems = EmptyItemList.INSTANCE;
                }
                // All episodes go into one EpisodeListItem, together with the shortcut number,
                // creator uid and the ids from onPrepared.
                List episodeItems = Collections.singletonList(new EpisodeListItem(panelResponse.shortCutNumber, panelResponse.creatorUid, this.secUid, this.playlistId, episodeList));
                List newItems = ListUtils2.plus(episodeItems, bannerItems);
                List<ListItem> currentItems = this.getCurrentItems();
                // The state list appends the episode item and then any banner to the current
                // items, while the returned page holds just those one or two new items.
                List items = ListUtils2.plus(currentItems == null ? EmptyItemList.INSTANCE : currentItems, newItems);
                this.setPanelState(successState, new ArrayList(items), isRefreshing, isLoadingMore);
                return new PageSuccess<>(ListUtils2.plus(episodeItems, bannerItems));
            }

            Exception e = new Exception("");
            this.setPanelState(new PanelErrorState(e), this.getCurrentItems(), isRefreshing, isLoadingMore);
            Exception e2 = new Exception("");
            return new Failure<>(e2);
        }

        // The Pair is read positionally: first is the panel response, second the recommendation
        // response. Either may be null, but the pair itself is dereferenced directly.
        PaidCollectionPanelResponse pairPanelResponse = (PaidCollectionPanelResponse) pair.first;
        final List<PaidCollectionEpisode> episodeList = pairPanelResponse != null ? pairPanelResponse.episodeList : null;
        PaidCollectionRecommendResponse pairRecommendResponse = (PaidCollectionRecommendResponse) pair.second;
        final List<PaidCollectionOverView> recommendList = pairRecommendResponse != null ? pairRecommendResponse.recommendList : null;
        PaidCollectionRecommendResponse viewAllResponse = (PaidCollectionRecommendResponse) pair.second;
        final boolean showViewAll = viewAllResponse != null && viewAllResponse.showViewAll != null ? viewAllResponse.showViewAll : false;

        // The episode list decides success in this mode: without episodes the load fails even if
        // recommendations arrived.
        if (episodeList != null && !episodeList.isEmpty()) {
            // 第一行：分集列表 + freeBannerText
            String freeBannerText = pairPanelResponse.freeBannerText;
            List bannerItems;
            if (((Keva) this.keva.getValue()).getInt((String) this.kevaKey.getValue(), 0) <= 0 && StringChecks.isNotEmpty(freeBannerText)) {
                bannerItems = Collections.singletonList(new FreeBannerItem(freeBannerText));
            } else {
                bannerItems = EmptyItemList.INSTANCE;
            }
            List episodeItems = Collections.singletonList(new EpisodeListItem(pairPanelResponse.shortCutNumber, pairPanelResponse.creatorUid, this.secUid, this.playlistId, episodeList));

            if (recommendList != null && !recommendList.isEmpty()) {
                // 第二行：热门推荐，限免短剧先上报
                if (recommendList != null) {
                    // Each limited-free recommendation is marked by its collection id as a string
                    // before the items are built.
                    for (PaidCollectionOverView overView : recommendList) {
                        if (overView.isLimitedFree) {
                            ISeriesLimitedFreeService limitedFree = (ISeriesLimitedFreeService) this.limitedFreeService.getValue();
                            if (limitedFree != null) {
                                limitedFree.markLimitedFree(String.valueOf(overView.collectionId));
                            }
                        }
                    }
                }
                ViewAllItem viewAllItem = new ViewAllItem(showViewAll);
                ArrayList<ListItem> recommendItems = new ArrayList<>(CollectionSizes.collectionSizeOrDefault(recommendList, 10));
                int index = 0;
                for (PaidCollectionOverView overView : recommendList) {
                    recommendItems.add(new RecommendItem(overView, index));
                    index++;
                }
                PanelSuccessState successState = new PanelSuccessState(new PanelFlags(false, false));
                // This list omits the current items, so it replaces the state list with the
                // recommendations, view-all item, episode item and any banner, and the same list
                // is returned as the page.
                List items = ListUtils2.plus(recommendItems, ListUtils2.plusElement(viewAllItem, ListUtils2.plus(episodeItems, bannerItems)));
                ArrayList allItems = new ArrayList(items);
                this.setPanelState(successState, allItems, isRefreshing, isLoadingMore);
                return new PageSuccess<>(allItems);
            }

            // With episodes but no recommendations, the first flag is set, the state appends only
            // the episode item to the current items, and the page holds just that item.
            PanelSuccessState successState = new PanelSuccessState(new PanelFlags(true, false));
            List<ListItem> currentItems = this.getCurrentItems();
            List items = ListUtils2.plus(currentItems == null ? EmptyItemList.INSTANCE : currentItems, episodeItems);
            this.setPanelState(successState, new ArrayList(items), isRefreshing, isLoadingMore);
            return new PageSuccess<>(episodeItems);
        }

        Exception e = new Exception("");
        // Failure path for mode 3: the state keeps the current items and the caller receives a
        // Failure.
        this.setPanelState(new PanelErrorState(e), this.getCurrentItems(), isRefreshing, isLoadingMore);
        Exception e2 = new Exception("");
        return new Failure<>(e2);
    }

    public final long getSeriesId() {
        // Gives 0 when no hierarchy data is set, and that 0 is still sent with the request.
        PlaylistHierarchyData hierarchyData = (PlaylistHierarchyData) this.hierarchyData.getValue();
        return hierarchyData != null ? hierarchyData.seriesId : 0L;
    }

    public final void setPanelState(PanelResult panelResult, List list, boolean isRefreshing, boolean isLoadingMore) {
        // Every state change made by loadPanelData goes through this one action, which carries the
        // result, the full item list and both flags.
        this.setState(new SetPanelAction(panelResult, list, isRefreshing, isLoadingMore));
    }

    public final List<ListItem> getCurrentItems() {
        // Reads the list from the current state; callers treat a null list as empty.
        return ((SeriesPanelState) getState()).listState.items;
    }
}
