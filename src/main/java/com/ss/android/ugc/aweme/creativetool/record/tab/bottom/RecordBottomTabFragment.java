/*
 * Drives the bottom tab strip of the record screen, using lazily obtained view models and a
 * top-tab provider. On an index change, onIndexChanged syncs the current page index and works out
 * a record mode from the bottom tab or the selected top tab. It then switches the record view
 * model to that mode, sets the global bottom-tab flag and the page index, and reports the mode.
 * refreshTab pushes the tab list into the tab view model and posts a runnable to the tab layout.
 * Looked-up views are cached in a map until the view is destroyed.
 */
package com.ss.android.ugc.aweme.creativetool.record.tab.bottom;

import app.layout.AppLog;
import app.layout.ComponentSupplier;
import app.layout.DependencyFactory;
import app.layout.EmptyList;
import app.layout.ExperimentUtils;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.layout.LiveDataUtils;
import app.layout.ListUtils2;
import app.layout.PageType;
import app.layout.RecordConfig;
import app.layout.RecordModeReporter;
import app.layout.TopTabProvider;

import app.lambda.LiveObserver;
import app.lambda.RefreshTabRunnable;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.ss.android.ugc.aweme.CreativeGlobalViewModel;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.record.flash.RecordFlashVM;
import com.ss.android.ugc.aweme.creativetool.record.tab.RecordTabFragment;
import com.ss.android.ugc.aweme.creativetool.record.tab.RecordTabViewModel;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class RecordBottomTabFragment extends RecordTabFragment {
    public ImageView bottomIcon;
    public View bottomLeftView;
    public View bottomRightView;

    public final Lazy screenAdapterVM;
    public final Lazy globalVM;
    public final Lazy flashVM;
    public final Lazy topTabProvider;

    public final Map<Integer, View> viewCache = new LinkedHashMap();

    @Override
    public final void initTabViews() {
        super.initTabViews();
        // 0 is View.VISIBLE.
        tabLayout.setVisibility(0);
        bottomIcon = contentView.findViewById(R.id.bib);
        bottomLeftView = contentView.findViewById(R.id.ax5);
        bottomRightView = contentView.findViewById(R.id.bh1);
        // Without the alternate layout, both side views keep the visibility they were inflated
        // with.
        if (getRecordViewModel().useAlternateLayout()) {
            bottomLeftView.setVisibility(View.GONE);
            bottomRightView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void refreshTab(String arg) {
        super.refreshTab(arg);
        // Does nothing while the fragment is detached from an activity.
        if (getActivity() != null) {
            LiveDataUtils.update(getTabViewModel().tabs, this.getTabList());
            // Posting runs the runnable on a later pass of the tab layout's message queue, after
            // the tabs update above.
            HandlerHook.viewPost(tabLayout, new RefreshTabRunnable(this, arg, 4));
        }
    }

    @Override
    public final void onIndexChanged(int previousIndex, int currentIndex) {
        // Returns early when detached or when no tab views exist yet.
        if (getActivity() != null && tabContainer.getChildCount() != 0) {
            RecordTabViewModel tabViewModel = getTabViewModel();
            Integer currentPage = (Integer) tabViewModel.currentPageIndexLive.getValue();
            // Writes only on a change, so observers of currentPageIndex are not notified again for
            // the same index.
            if (currentPage == null || currentPage.intValue() != currentIndex) {
                LiveDataUtils.update(tabViewModel.currentPageIndex, currentIndex);
            }
            Pair pair = (Pair) ListUtils2.getOrNull(currentIndex, getTabList());
            String entName;
            if (pair != null) {
                entName = (String) pair.LIIJJILLDILLLLLILLLLLLLLLLLLLLL;
            } else {
                entName = null;
            }
            List topTabList = getTopTabList();
            // 0 is View.VISIBLE and 4 is View.INVISIBLE. The value ends up in the tab view model's
            // page index.
            int visibility = 0;
            String recordMode;
            // A bottom tab with a non-empty name uses that name as the mode. Otherwise the top tab
            // at tabLayout.selectedIndex is used, and "video_15" is the default when that pair is
            // null or its value is null.
            if (entName != null && entName.length() != 0) {
                recordMode = entName;
            } else {
                // Fall back to the mode of the selected top tab
                Pair topPair = (Pair) ListUtils2.getOrNull(tabLayout.selectedIndex, topTabList);
                if (topPair != null) {
                    recordMode = (String) topPair.LIIJJILLDILLLLLILLLLLLLLLLLLLLL;
                    if (recordMode == null) {
                        recordMode = "video_15";
                    }
                } else {
                    recordMode = "video_15";
                }
            }
            AppLog.log("RecordBottomTabFragment",
                    "onIndexChanged, previousIndex: " + previousIndex + ", currentIndex: " + currentIndex + ", currEntName:" + pair
                    + ", recordMode:" + recordMode + ", topTabList:" + topTabList);
            // The mode is switched before the visibility checks below, which ask the record view
            // model about the new mode.
            getRecordViewModel().switchRecordMode(recordMode, getTabViewModel().isSelectable);
            RecordTabViewModel pageViewModel = getTabViewModel();
            // In normal mode the global bottom-tab flag is always true, but the page index becomes
            // 4 when the record view model hides the tab or the experiment is off.
            if (getRecordViewModel().isNormalRecordMode()) {
                ((CreativeGlobalViewModel) globalVM.getValue()).bottomTabVisible.setValue(Boolean.TRUE);
                if (getRecordViewModel().shouldHideBottomTab() || !ExperimentUtils.isBottomTabEnabled()) {
                    visibility = 4;
                }
            } else {
                // Outside normal mode the page index is always 4. The global flag is false when
                // the bottom tab had a name or the tab layout is not visible.
                if (entName != null && entName.length() != 0 || tabLayout.getVisibility() != 0) {
                    ((CreativeGlobalViewModel) globalVM.getValue()).bottomTabVisible.setValue(Boolean.FALSE);
                } else {
                    ((CreativeGlobalViewModel) globalVM.getValue()).bottomTabVisible.setValue(Boolean.TRUE);
                }
                visibility = 4;
            }
            pageViewModel.setPageIndex(visibility);
            // Reports the mode that was actually switched to, including the "video_15" fallback.
            RecordModeReporter.report(recordMode, getRecordViewModel().reportParams);
        }
    }

    @Override
    public final void observeTabs() {
        super.observeTabs();
        ((ScreenAdapterViewModel) screenAdapterVM.getValue()).screenAdaptState.observe(this, new LiveObserver(this, 95));
        RecordFlashVM flashVM = (RecordFlashVM) this.flashVM.getValue();
        flashVM.flashState.observe(this, new LiveObserver(this, 96));
        // The record-state observer is registered only for tab style 1.
        if (RecordConfig.getTabStyle() == 1) {
            getRecordViewModel().getRecordStateLive().observe(this, new LiveObserver(this, 97));
        }
    }

    public RecordBottomTabFragment() {
        super(R.layout.mg);
        PageType pageType = PageType.Shared;
        // The screen-adapter and global view models use the shared scope, while the flash view
        // model uses the page scope.
        screenAdapterVM = LazyKt.lazy(new DependencyFactory(this, pageType, 223));
        globalVM = LazyKt.lazy(new DependencyFactory(this, pageType, 224));
        flashVM = LazyKt.lazy(new DependencyFactory(this, PageType.Page, 222));
        topTabProvider = LazyKt.lazy(new ComponentSupplier(this, 137));
    }

    public final List<Pair<String, String>> getTopTabList() {
        List list = (List) getTabViewModel().topTabList.getValue();
        // Never returns null, so callers can index or log the list without a check.
        return list == null ? EmptyList.INSTANCE : list;
    }

    @Override
    public final List<Pair<String, String>> getDefaultTabList() {
        return ((TopTabProvider) this.topTabProvider.getValue()).getTabs();
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        // On a cache miss the view is searched in the root view, and only a found view is cached.
        // A view that is missing or not found returns null and is searched again on the next call.
        if (view == null) {
            View root = this.mView;
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Runs after super so cached views from the destroyed hierarchy are not returned later.
        _$_clearFindViewByIdCache();
    }
}
