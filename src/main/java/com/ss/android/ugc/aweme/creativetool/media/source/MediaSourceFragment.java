/*
 * Drives one album source page. onViewCreated binds the grid, empty and loading views and marks
 * the page prepared, and setMenuVisibility marks it visible. Both call lazyLoad, as does onResume
 * in the compact style. lazyLoad either shows a permission layout, inflated from its stub on first
 * need, or builds the adapter and grid once per view and subscribes to the page-scoped
 * MediaViewModel. refreshDataList, reached for example from a subclass's handleMediaEvent,
 * replaces or appends adapter items and switches the loading, empty and permission views.
 * Subclasses supply the SourceConfig and react to MediaEvent values.
 */
package com.ss.android.ugc.aweme.creativetool.media.source;

import X.AccountDeleteCallback;
import X.ActionRef;
import X.AdapterOptions;
import X.AlbumEvent;
import X.ChooseArgs;
import X.CreativeFlags;
import X.DensityUtil;
import X.EffectKind;
import X.EventReporter3;
import X.ExposureBuilder;
import X.ExposureTracker;
import X.FragmentLazyFactory;
import X.ResourceIconBuilder;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import X.LiveDataUtils;
import X.LoadingView;
import X.Logger2;
import X.MediaAdapter;
import X.MediaChooseConfig;
import X.MediaEvent;
import X.MediaFlags;
import X.MediaMonitor;
import X.MediaMonitorCallback;
import X.MediaPerfStats;
import X.MediaSourceCallback;
import X.ModelCallback;
import X.NoChangeAnimator;
import X.PermissionLayout;
import X.PermissionParams;
import X.PermissionStatus;
import X.PermissionUtils;
import X.RecycledPool;
import X.ScopeType;
import X.SourceConfig;
import X.SpacingDecoration;
import X.StatsCenter;
import X.TaskExecutor2;
import X.ViewCache;
import X.ViewInflater;
import X.ViewStateWithFlag;

import Y.CreationCallable;
import Y.ObserverAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.tux.input.TuxTextView;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationBaseFragment;
import com.ss.android.ugc.aweme.creativetool.media.medialogic.MediaViewModel;
import com.ss.android.ugc.aweme.creativetool.media.model.MediaModelWrap;
import com.ss.android.ugc.aweme.views.WrapGridLayoutManager;
import com.tiktok.lite.go.R;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;

/**
 * Base page for one media source in the album picker. The grid is built once per view, in lazyLoad, after
 * the view exists and the page is visible and permitted.
 */
public abstract class MediaSourceFragment extends CreationBaseFragment implements
        MediaSourceCallback {

    public ViewGroup rootView;
    /**
     * Created in the constructor through a page-scoped factory and resolved on first access;
     * getViewModel casts the result to MediaViewModel on every call.
     */
    public final Lazy viewModel;
    public PermissionLayout permissionLayout;
    public ViewStub permissionStub;
    public MediaChooseConfig chooseConfig;
    public RecyclerView recyclerView;
    public TuxTextView emptyView;
    public LoadingView loadingView;
    public MediaAdapter adapter;
    public final Lazy itemSpacingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ActionRef(this, 132));
    /**
     * Column count, read in lazyLoad for the layout manager, the item view cache size and the
     * spacing decoration; NONE mode does no locking, so it is meant to be read from the main
     * thread.
     */
    public final Lazy spanCount = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new ActionRef(this, 131));
    /**
     * Default synchronized lazy holding the ViewCache that lazyLoad hands to the adapter.
     */
    public final Lazy cacheLazy = LazyKt.lazy(new ActionRef(this, 133));
    /**
     * prepared is set once the views are bound in onViewCreated. loaded is set once the grid has
     * been built. loaded is reset when a new view is created, so the grid setup runs at most once
     * per view.
     */
    public boolean prepared, loaded;
    /**
     * Set by setMenuVisibility when both visibility flags hold, or by onViewCreated when items are
     * preselected; nothing in this class clears it.
     */
    public boolean visibleToUser;
    /**
     * Becomes true only after the permission layout has been inflated and given its status; while
     * true, reportFirstFrame skips its performance event.
     */
    public boolean permissionInitialized;

    /**
     * Gives the media type and empty-state text; it is read several times per load, so subclasses
     * should return a stable instance.
     */
    public abstract SourceConfig getSourceConfig();

    public abstract void handleMediaEvent(MediaEvent event);

    public MediaSourceFragment() {
        viewModel = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 92));
    }

    /**
     * The timing event is sent only if the permission layout was never set up, but the background
     * task and firstFrameEvent post happen in every case.
     */
    @Override
    public void reportFirstFrame() {
        final Bundle arguments = getArguments();
        // -1 stands for an unknown launch time, used when there are no arguments or the key is
        // absent.
        long create = arguments != null ? arguments.getLong(
                "key_creation_launch_time", -1) : -1;
        if (!permissionInitialized) {
            // Milliseconds since launch; for example, a launch time 450 ms before now gives 450,
            // while a non-positive create keeps -1.
            long pagerLaunch =
                    create > 0 ? (System.currentTimeMillis() - create) : -1;
            int sourceCode = getSourceConfig().mediaType;
            PermissionParams permissionParams =
                    new PermissionParams(getViewModel().config.creationId,
                            getViewModel().config.shootWay,
                            getViewModel().config.isMultiSelect, getViewModel());
            MediaPerfStats perfStats =
                    new MediaPerfStats(pagerLaunch, sourceCode, permissionParams);
            Logger2.info("AlbumMob", "Mob media first frame: " + pagerLaunch);
            EventReporter3.report("tool_performance_album_first_frame", perfStats);
            StatsCenter.INSTANCE.mark(AlbumEvent.ALBUM_ON_FIRST_FRAME);
        }
        // Queued on the background executor, so reportFirstFrame does not wait for it.
        TaskExecutor2.call(new CreationCallable(this, 16),
                TaskExecutor2.backgroundExecutor, null);

        LiveDataUtils.post(getViewModel().firstFrameEvent, Unit.INSTANCE);
    }

    public final MediaViewModel getViewModel() {
        return (MediaViewModel) viewModel.getValue();
    }

    /**
     * All observers are tied to the view lifecycle and are removed when the view is destroyed.
     * This is called only from lazyLoad, after loaded is set.
     */
    public void observeViewModel() {
        getViewModel().mediaListData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 67));
        getViewModel().selectionData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 68));
        getViewModel().selectedCountData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 69));
        getViewModel().previewData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 70));
        getViewModel().scrollData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 71));
        getViewModel().refreshData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 72));
        getViewModel().loadMoreData.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 73)
        );
    }

    /**
     * Safe to call repeatedly from onViewCreated, setMenuVisibility and onResume. For each view,
     * every call except the first one that passes all checks returns early.
     */
    public final void lazyLoad() {
        Logger2.debug("MediaSourceFragment",
                "lazyLoad, isAdded:" + isAdded() + ", host:" + getHost() + ", prepared:" + prepared
                        + ", visible:" + visibleToUser + ", loaded:" + loaded);
        // A detached call simply returns; setMenuVisibility and onResume call again later.
        if (!isAdded() || getHost() == null) {
            return;
        }
        //判断权限，显示Permission
        if (getViewModel().needCheckPermission()
                && !getViewModel().getPermissionHelper().hasPermission(requireActivity(), false)) {
            // When permission is missing, nothing below runs and loaded stays false, so a later
            // call can still build the grid once permission is granted.
            Logger2.debug("MediaSourceFragment", "show Permission Layout");
            // Already inflated, so it is only shown again.
            if (permissionLayout != null) {
                permissionLayout.setVisibility(View.VISIBLE);
                return;
            }
            // The stub is inflated and the layout looked up inside the inflated view; if either
            // step yields null, the method returns without showing anything.
            if (!permissionInitialized) {
                Logger2.debug("MediaSourceFragment", "init permission Layout and show");
                permissionStub = rootView.findViewById(R.id.bzp);
                View inflatePermission = permissionStub == null ? null : permissionStub.inflate();
                permissionLayout =
                        inflatePermission == null ? null : inflatePermission.findViewById(
                                R.id.bzp);
                if (permissionLayout != null) {
                    permissionInitialized = true;
                    permissionLayout.setVisibility(View.VISIBLE);
                    PermissionStatus status = new PermissionStatus();
                    ResourceIconBuilder iconBuilder = new ResourceIconBuilder();
                    iconBuilder.iconRes = R.drawable.a0w;
                    Drawable icon = iconBuilder.build(requireContext());
                    status.style = 2;
                    status.icon = icon;
                    status.onClick = new AccountDeleteCallback(this, 326);
                    status.title = requireContext().getString(R.string.ewe);
                    status.description =
                            requireContext().getString(R.string.ewd);
                    permissionLayout.setStatus(status);
                    return;
                }
            }
            return;
        }
        // Setting loaded before the work below means every later call for the same view stops
        // here.
        if (!prepared || !visibleToUser || loaded) {
            return;
        }
        loaded = true;

        final long createTime = System.currentTimeMillis();
        final Context context = requireContext();
        final RecyclerView recyclerView = this.recyclerView;
        final SourceConfig sourceConfig = getSourceConfig();
        final ViewCache cache = (ViewCache) cacheLazy.getValue();
        final PermissionParams permissionParams =
                new PermissionParams(getViewModel().config.creationId,
                        getViewModel().config.shootWay, getViewModel().config.isMultiSelect,
                        getViewModel());
        // Full screen is checked before compact, so a page that is both gets the full-screen
        // options.
        AdapterOptions options;
        if (getViewModel().isFullScreenStyle()) {
            options = new AdapterOptions(ImageView.ScaleType.CENTER_CROP, R.color.fm, 0, 0, 28);
        } else if (getViewModel().isCompactStyle()) {
            options = new AdapterOptions(null, 0, R.color.r8, 0, 27);
        } else {
            options = new AdapterOptions(null, 0, 0, 0, 31);
        }
        adapter = new MediaAdapter(context, recyclerView, sourceConfig, cache,
                this, options, permissionParams);
        // The model callback goes into a static field of MediaMonitor, so the page that loads last
        // replaces any earlier callback.
        if (MediaFlags.isEnabled() && PermissionUtils.check(requireContext())) {
            MediaMonitor monitor = MediaMonitor.INSTANCE;
            ModelCallback callback = new ModelCallback(getViewModel(), 12);
            monitor.getClass();
            MediaMonitor.modelCallback = callback;

            if (adapter != null) {
                adapter.monitorCallback = new MediaMonitorCallback(monitor, 3);
            }
        }
        // WrapGridLayoutManager receives the span count; the item view cache below keeps the same
        // count, which is one row, e.g. 4 views for 4 columns.
        recyclerView.setLayoutManager(
                new WrapGridLayoutManager(((Number) spanCount.getValue()).intValue()));
        // The recycled view pool comes from the view model's state instead of being created for
        // this view.
        recyclerView.setRecycledViewPool((RecycledPool) getViewModel()._state.getValue());
        recyclerView.mHasFixedSize = true;
        recyclerView.setItemViewCacheSize(((Number) spanCount.getValue()).intValue());
        ((NoChangeAnimator) recyclerView.mItemAnimator).supportsChangeAnimations = false;
        // Spacing is 1 dp converted to pixels for the current display density.
        recyclerView.addItemDecoration(
                new SpacingDecoration(((Number) spanCount.getValue()).intValue(),
                        (int) DensityUtil.dpToPx(getContext(), 1f)));
        recyclerView.setAdapter(adapter);
        // The loading indicator stays visible until refreshDataList hides it.
        loadingView.setVisibility(View.VISIBLE);
        // Scroll exposure is tracked under a fixed key tagged with this source's media type;
        // onDestroy stops and releases it.
        ExposureBuilder builder = ExposureTracker.get("creation_album_scroll");
        builder.addParam("media_type", String.valueOf(getSourceConfig().mediaType));
        builder.attach(recyclerView);
        // Observers are attached last, once the adapter and grid exist, because LiveData may
        // deliver its current value as soon as the owner is active.
        observeViewModel();
    }

    /**
     * mediaList must be non-null, because its size is logged first. isClear replaces every item,
     * otherwise the items are appended.
     */
    public final void refreshDataList(List<MediaModelWrap> mediaList, boolean isClear) {
        Logger2.log(
                "MediaSourceFragment, refreshDataList, size=" + mediaList.size() + " startTime : " +
                        (System.currentTimeMillis()));

        loadingView.setVisibility(View.GONE);
        // This checks only the incoming list, so an empty append also shows the empty text.
        if (mediaList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setText(getSourceConfig().emptyText);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        if (isClear) {
            if (adapter != null) {
                Logger2.log(adapter.tag + " ; setData, size: " + mediaList.size());
                // Both collections are cleared and refilled with the same items before a single
                // onDataChanged call.
                adapter.dataList.clear();
                adapter.dataSet.clear();
                adapter.dataList.addAll(mediaList);
                adapter.dataSet.addAll(mediaList);
                adapter.onDataChanged();
            }
        } else {
            if (adapter != null) {
                adapter.appendData(mediaList);
            }
        }
        // A maxSelectCount of zero or less enables both image and video items.
        if (getViewModel().config.maxSelectCount <= 0) {
            if (adapter != null) {
                adapter.setMediaTypeEnabled(true, EffectKind.IMAGE);
            }
            if (adapter != null) {
                adapter.setMediaTypeEnabled(true, EffectKind.VIDEO);
            }
        }
        if (getViewModel().isCompactStyle() && adapter != null) {
            adapter.setGalleryMode(true);
        }
        Logger2.log("MediaSourceFragment , refreshDataList , endTime : " + (System.currentTimeMillis()));

        //隐藏Permission的Layout
        if (getViewModel().needCheckPermission() && permissionStub != null) {
            // Once data arrives the permission stub is hidden, but only for pages that check
            // permission.
            permissionStub.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getViewModel().needCheckPermission()) {
            // Observed with the fragment as owner, not the view, so this observer lives for the
            // whole fragment and is registered once per onActivityCreated.
            getViewModel().getPermissionHelper().permissionResult.observe(this, new ObserverAdapter(this, 327));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        // The alternate layout is used only when the creative flag is on and the view state
        // carries the flag type.
        if (CreativeFlags.isEnabled() && getViewModel().config.viewState instanceof ViewStateWithFlag) {
            rootView = (ViewGroup) ViewInflater.inflate(inflater, R.layout.xi, container, false);
        } else {
            rootView = (ViewGroup) ViewInflater.inflate(inflater, R.layout.xh, container, false);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Matches the tracker attached in lazyLoad, found by the same key.
        ExposureBuilder builder = ExposureTracker.get("creation_album_scroll");
        builder.stop();
        builder.release();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The fragment must be attached, not removed, and hosted by an activity before lazyLoad is
        // tried.
        if (isAdded() && !mDetached && !mRemoving && getActivity() != null) {
            // Only the compact style retries here, and only once permission is granted, so the
            // grid can load after the user grants access while away.
            if (getViewModel().needCheckPermission() && mUserVisibleHint &&
                    getViewModel().isCompactStyle() &&
                    getViewModel().getPermissionHelper().hasPermission(requireActivity(), true)) {
                lazyLoad();
            }
        }
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Both the user-visible hint and menu visibility must be true; a false call leaves
        // visibleToUser unchanged.
        if (mUserVisibleHint && menuVisible) {
            visibleToUser = true;
            lazyLoad();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Bundle args = getArguments();
        MediaChooseConfig config = null;
        // chooseConfig stays null when there are no arguments or the stored value is not a
        // ChooseArgs.
        Serializable serializable =
                args != null ? args.getSerializable("key_media_choose_config")
                        : null;
        if (serializable instanceof ChooseArgs) {
            config = ((ChooseArgs) serializable).chooseConfig;
        }
        chooseConfig = config;
        // Looked up in the rootView from onCreateView; lazyLoad and refreshDataList use these
        // fields without null checks.
        recyclerView = rootView.findViewById(R.id.cl8);
        emptyView = rootView.findViewById(R.id.d9h);
        loadingView = rootView.findViewById(R.id.bxk);

        LiveDataUtils.post(getViewModel().viewCreatedEvent, Unit.INSTANCE);
        if (getViewModel().config.viewState instanceof ViewStateWithFlag) {
            emptyView.setTextColor(requireContext().getResources().getColor(R.color.cy));
        }

        // prepared is set only after the views are bound; a new view needs its grid built again.
        loaded = false;
        prepared = true;
        // With preselected items the page counts as visible, so the grid loads now without waiting
        // for setMenuVisibility.
        if (!getViewModel().config.preselectedItems.isEmpty()) {
            visibleToUser = true;
        }
        lazyLoad();
    }
}
