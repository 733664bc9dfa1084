/*
 * Builds the sticker-editing screen over an edit preview. When the activity is created it finds
 * five containers, adds a sticker panel, loading view, hint view and overlay to them, then sizes
 * them to the preview's show area. View models are resolved lazily, the first time a getter or
 * onActivityCreated reads them. Preview and sticker view-model event streams are observed with the
 * fragment as lifecycle owner. The selected image index, which is -1 unless cover mode is on,
 * chooses which sticker list the panel, highlighting and removal work on. Teardown releases the
 * panel and other resources in onDestroy and clears the view cache in onDestroyView.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.controll;

import app.layout.ComponentSupplier;
import shared.DisplayUtils;
import shared.EditViewModelBinder;
import shared.HintView;
import kotlin.Lazy;
import kotlin.LazyKt;
import shared.LiveDataHolder;
import shared.LoadingView;
import app.layout.MarginProvider;
import shared.ObserverGroup;
import shared.ObserverWrapper;
import app.layout.PageType;
import shared.PreviewLayoutHelper;
import app.layout.ResumePlayEvent;
import shared.SessionTracker;
import shared.StickerAction;
import shared.StickerAdapterState;
import shared.StickerContent;
import shared.StickerDispatcher;
import app.layout.StickerItem;
import shared.StickerLayoutParams;
import shared.StickerListLiveData;
import shared.StickerOverlayView;
import shared.StickerPanelCallback;
import shared.StickerPanelView;
import shared.StickerPanelViewModel;
import shared.StickerRenderView;
import shared.ViewModelSupplier;

import callbacks.LiveObserver;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageData;
import com.ss.android.ugc.aweme.creativetool.photomode.model.ImageStickerInfo;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.creativetool.sticker.PreviewShowAreaInfo;
import com.ss.android.ugc.aweme.creativetool.sticker.model.StickerItemModel;
import com.ss.android.ugc.aweme.creativetool.sticker.model.TextStickerItemModel;
import com.ss.android.ugc.aweme.creativetool.sticker.vm.StickerControlViewModel;
import com.tiktok.lite.go.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public final class StickerControlFragment extends CreationFragment {

    /**
     * Maps view ids to views found under mView. _$_findCachedViewById fills it and onDestroyView
     * empties it, so views from a destroyed hierarchy are not handed out again.
     */
    public final Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Each Lazy field runs its supplier on the first getValue and returns that same value
     * afterwards.
     */
    public final Lazy previewViewModelLazy;
    public final Lazy editViewModelLazy;
    public final Lazy stickerViewModelLazy;
    public final Lazy infoLazy;
    public final Lazy rootViewLazy;
    public final Lazy panelViewModelLazy;
    /**
     * Unlike the Lazy fields, these two suppliers are kept as they are and passed straight into
     * the ObserverGroup built in onActivityCreated.
     */
    public final ComponentSupplier overlayActionOne;
    public final ComponentSupplier overlayActionTwo;
    public final Lazy overlayActionThree;
    public final Lazy overlayActionFour;
    public final Lazy adapterStateLazy;

    /**
     * Stays null when addStickerPanel finds no context or container, which is why every use of it
     * is null-checked.
     */
    public StickerPanelView stickerPanel;
    public HintView hintView;
    public StickerOverlayView stickerOverlay;
    public StickerListLiveData stickerListLive;
    public SessionTracker sessionTracker;
    public LoadingView loadingView;
    public StickerItem selectedSticker;
    /**
     * While true and the fragment is visible, handleBackPressed consumes the back press.
     * resetStickers clears it.
     */
    public boolean isAwaitingUpdate;
    public boolean isPanelReady;
    public ViewGroup previewContainer;
    public ViewGroup overlayContainer;
    public ViewGroup topContainer;
    public ViewGroup loadingContainer;
    public ViewGroup hintContainer;

    /**
     * Only the supplier objects are created here. No view model or component is resolved until its
     * Lazy is first read.
     */
    public StickerControlFragment() {
        super(R.layout.lw);
        this.previewViewModelLazy = LazyKt.lazy(new ViewModelSupplier(this, PageType.Page, 4));
        this.editViewModelLazy = LazyKt.lazy(new ViewModelSupplier(this, PageType.Page, 5));
        this.stickerViewModelLazy = LazyKt.lazy(new ViewModelSupplier(this, PageType.Page, 6));
        this.infoLazy = LazyKt.lazy(new ViewModelSupplier(this, PageType.Page, 7));
        this.rootViewLazy = LazyKt.lazy(new ViewModelSupplier(this, PageType.Page, 8));
        this.panelViewModelLazy = LazyKt.lazy(new ComponentSupplier(this, 146));
        this.overlayActionOne = new ComponentSupplier(this, 148);
        this.overlayActionTwo = new ComponentSupplier(this, 150);
        this.overlayActionThree = LazyKt.lazy(new ComponentSupplier(this, 149));
        this.overlayActionFour = LazyKt.lazy(new ComponentSupplier(this, 151));
        this.adapterStateLazy = LazyKt.lazy(new ComponentSupplier(this, 147));
    }

    /**
     * Asks the panel view model for the stickers of the selected image. Outside cover mode the
     * index passed is always -1.
     */
    public static List getStickerList(final StickerControlFragment fragment) {
        final int index = fragment.getSelectedIndex();
        return fragment.getPanelViewModel().getStickers(index);
    }

    @Override
    public final boolean handleBackPressed() {
        // Consumes the back press by returning true, refreshing the panel first when it exists.
        // The press is consumed even when the panel is null. Otherwise false lets normal back
        // handling run.
        if (this.mUserVisibleHint && this.isAwaitingUpdate) {
            if (this.stickerPanel != null) {
                this.stickerPanel.refresh();
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(final int i) {
        // Checks the map first. On a miss it searches mView and caches only non-null results, so a
        // failed lookup is tried again next time. It returns null if no view has been created yet
        // or the id is absent.
        Map<Integer, View> map = this.viewCache;
        View cached = map.get(i);
        if (cached == null) {
            View view = this.mView;
            if (view != null) {
                cached = view.findViewById(i);
                if (cached != null) {
                    map.put(i, cached);
                    return cached;
                }
            }

            return null;
        }

        return cached;
    }

    public final void applyPreviewLayout(final View topContainer, final View loadingContainer, final View hintContainer, final View overlayContainer) {
        final PreviewShowAreaInfo info = getPreviewViewModel().previewShowArea;
        // In cover mode the top container keeps its own layout. Every other container always
        // follows the show area.
        if (!getEditViewModel().isCoverEnabled()) {
            PreviewLayoutHelper.applyShowArea(topContainer, info);
        }
        PreviewLayoutHelper.applyShowArea(loadingContainer, info);
        PreviewLayoutHelper.applyShowArea(hintContainer, info);
        PreviewLayoutHelper.applyShowArea(overlayContainer, info);
        // Reads the previewContainer field, not a parameter, so onActivityCreated must have
        // assigned it before this runs. The preview container takes the show area's height and top
        // margin directly.
        final ViewGroup.LayoutParams layoutParams3 = previewContainer.getLayoutParams();
        if (layoutParams3 != null) {
            // The cast needs MarginLayoutParams, otherwise it throws ClassCastException. With no
            // layout params at all, throw null ends in a NullPointerException.
            final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams3;
            marginLayoutParams.height = info.height;
            marginLayoutParams.topMargin = info.topMargin;
            previewContainer.setLayoutParams(marginLayoutParams);
            return;
        }
        throw null;
    }

    public final int getSelectedIndex() {
        // Example: with cover mode on and the preview's selectedIndex at 2 this returns 2. With
        // cover mode off it returns -1 whatever the preview holds.
        if (getEditViewModel().isCoverEnabled()) {
            return getPreviewViewModel().selectedIndex;
        }
        return -1;
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) editViewModelLazy.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) previewViewModelLazy.getValue();
    }

    public final StickerPanelViewModel getPanelViewModel() {
        return (StickerPanelViewModel) panelViewModelLazy.getValue();
    }

    @Override
    public final void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);

        // The containers must be assigned first, because addStickerOverlay and applyPreviewLayout
        // read previewContainer.
        topContainer = (ViewGroup) contentView.findViewById(R.id.bmv);
        loadingContainer = (ViewGroup) contentView.findViewById(R.id.bmu);
        overlayContainer = (ViewGroup) contentView.findViewById(R.id.bgk);
        previewContainer = (ViewGroup) contentView.findViewById(R.id.bgo);
        hintContainer = (ViewGroup) contentView.findViewById(R.id.a88);

        // Only false when the live data is null.
        if (getEditViewModel().stickerLive instanceof Object) {
            // The binder and three suppliers are grouped into one observer on stickerLive. This
            // observe call takes no lifecycle owner, unlike the event streams below.
            final EditViewModelBinder binder = new EditViewModelBinder(this);
            final EditViewModel editViewModel = getEditViewModel();
            final LiveDataHolder stickerLive = editViewModel.stickerLive;
            stickerLive.observe(new ObserverWrapper(1, new ObserverGroup(binder,
                    overlayActionOne, overlayActionTwo,
                    new ComponentSupplier(this, 6))));
        }
        // Views are added before applyPreviewLayout sizes their containers, and before the event
        // observers below are registered.
        addStickerPanel();
        addLoadingView();
        addHintView();
        addStickerOverlay();
        applyPreviewLayout(topContainer, loadingContainer, hintContainer, overlayContainer);

        getPreviewViewModel().previewReadyEvents.observe(this, new LiveObserver(this, 20));
        getPreviewViewModel().previewErrorEvents.observe(this, new LiveObserver(this, 21));
        getPreviewViewModel().previewUpdateEvents.observe(this, new LiveObserver(this, 22));
        getPreviewViewModel().previewClickEvents.observe(this, new LiveObserver(this, 23));
        getStickerViewModel().finishEventsView.observe(this, new LiveObserver(this, 24));
        getStickerViewModel().refreshEventsView.observe(this, new LiveObserver(this, 25));
        getStickerViewModel().compileRequestsView.observe(this, new LiveObserver(this, 26));
        getStickerViewModel().removeEventsView.observe(this, new LiveObserver(this, 27));
        getStickerViewModel().resetEventsView.observe(this, new LiveObserver(this, 28));
        getStickerViewModel().overlayRefreshView.observe(this, new LiveObserver(this, 17));
        getStickerViewModel().commentVisibleView.observe(this, new LiveObserver(this, 18));
        // The text-sticker stream is observed only in cover mode, the same condition that makes
        // getSelectedIndex return a real index.
        if (getEditViewModel().isCoverEnabled()) {
            getStickerViewModel().textStickerView.observe(this, new LiveObserver(this, 19));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The panel is released before the other resources. It is null-checked because
        // addStickerPanel may have skipped creating it.
        if (stickerPanel != null) {
            stickerPanel.release();
        }

        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so lookups after view recreation search the new hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    public final StickerControlViewModel getStickerViewModel() {
        return (StickerControlViewModel) stickerViewModelLazy.getValue();
    }

    /**
     * Each resource is null-checked, so this is a no-op for any that were never created.
     */
    public final void releaseResources() {
        if (stickerListLive != null) {
            stickerListLive.dispose();
        }

        if (sessionTracker != null) {
            sessionTracker.dispose();
        }

        if (loadingView != null) {
            loadingView.release();
        }
    }

    public final void resetStickers() {
        // Clearing the flag stops handleBackPressed from consuming back presses.
        isAwaitingUpdate = false;
        // Passing null restores full opacity on every sticker in the current list.
        highlightSelection(null);
        getEditViewModel().setLoading(true);
        getPreviewViewModel().setSelectionState(new ResumePlayEvent(null));
        // The layout update is sent only when the panel exists. Its 208 dp height is converted
        // with the panel's own context.
        View view = stickerPanel;
        if (view != null) {
            final int height = (int) DisplayUtils.dpToPx(208.0f, view.getContext());
            StickerLayoutParams param0 = new StickerLayoutParams(true, height, 0);
            getPreviewViewModel().updateLayoutParams(param0);
        }
    }

    public final void removeSticker(final StickerItem sticker) {
        // The panel's list for the selected image is updated first. Then, in cover mode, the
        // sticker's model is taken out of the image's stored sticker info.
        getPanelViewModel().updateSticker(sticker, getSelectedIndex());
        final EditViewModel editViewModel = getEditViewModel();
        final EditPreviewViewModel previewViewModel = getPreviewViewModel();
        final int selectedIndex = getSelectedIndex();
        if (editViewModel.isCoverEnabled()) {
            final StickerItemModel model = sticker.getModel();
            final int type = model.type;
            // The model's type field picks the list: 0 removes it from infoStickers, 2 from
            // textStickers, and any other value leaves both alone. A null image, info or list at
            // any step skips the removal. List.remove drops only the first equal element and does
            // nothing if none is found.
            if (type == 0) {
                final ImageData imageData = previewViewModel.getImageData(selectedIndex);
                if (imageData != null) {
                    final ImageStickerInfo imageStickerInfo = imageData.imageStickerInfo;
                    if (imageStickerInfo != null) {
                        final List<StickerItemModel> infoStickers = imageStickerInfo.infoStickers;
                        if (infoStickers != null) {
                            infoStickers.remove(model);
                        }
                    }
                }
            } else if (type == 2) {
                final ImageData imageData = previewViewModel.getImageData(selectedIndex);
                if (imageData != null) {
                    final ImageStickerInfo imageStickerInfo = imageData.imageStickerInfo;
                    if (imageStickerInfo != null) {
                        final List<TextStickerItemModel> textStickers = imageStickerInfo.textStickers;
                        if (textStickers != null) {
                            textStickers.remove(model);
                        }
                    }
                }
            }
        }

        // The visual removal is chosen by sticker.getType(), read separately from the model's type
        // field above. Type 0 sends a REMOVE pair to the preview without the flag. Type 2 detaches
        // its render view from topContainer. Other types get no visual removal.
        switch (sticker.getType()) {
            case 0:
                StickerDispatcher.dispatch(getPreviewViewModel(),
                        new Pair<>(StickerAction.REMOVE,
                                sticker.getModel()), false);
                break;
            case 2:
                final StickerContent content = sticker.getContent();
                StickerRenderView view = null;
                if (content != null) {
                    view = content.getRenderView();
                }
                topContainer.removeView(view);
                break;
            default: {
            }
        }
    }

    public final void highlightSelection(final StickerItem stickerItem) {
        final List<StickerItem> stickers = getStickerList(this);
        // Example: with stickers A, B, C and B passed in, B stays at alpha 1.0 while A and C drop
        // to 0.5. A match is decided by equals, not identity.
        for (final StickerItem item : stickers) {
            final StickerItem item2 = item;
            if (stickerItem == null) {
                item2.setAlpha(1.0f);
            } else if (stickerItem.equals(item2)) {
                item2.setAlpha(1.0f);
            } else {
                item2.setAlpha(0.5f);
            }
        }
    }

    public final void addStickerOverlay() {
        // Looks up the same id as overlayContainer. The overlay fills it through match-parent
        // sizes, and gravity 1 is Gravity.CENTER_HORIZONTAL.
        final ViewGroup viewGroup = (ViewGroup) contentView.findViewById(R.id.bgk);
        // Receives previewContainer, so the containers must already be assigned.
        final StickerOverlayView view = new StickerOverlayView(getContext(), previewContainer);
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = 1;
        view.setLayoutParams(layoutParams);
        viewGroup.addView(view);
        stickerOverlay = view;
    }

    public final void addStickerPanel() {
        // Without a context no panel is built and stickerPanel stays null.
        if (getContext() == null) {
            return;
        }

        final ViewGroup viewGroup = (ViewGroup) contentView.findViewById(R.id.bm1);
        if (viewGroup != null) {
            final Context context = getContext();
            final StickerPanelCallback mPanelCallback = new StickerPanelCallback(this);
            final List stickerList = getStickerList(this);
            final StickerAdapterState stickerAdapterState = (StickerAdapterState) adapterStateLazy.getValue();
            // The panel starts from the sticker list for the current selected index and shares the
            // lazily built adapter state.
            stickerPanel = new StickerPanelView(context, mPanelCallback, stickerList, stickerAdapterState);
            viewGroup.addView(stickerPanel);
        }
    }

    public final void addLoadingView() {
        // The null check keeps repeated calls from adding a second loading view.
        if (loadingView == null) {
            final ViewGroup viewGroup = (ViewGroup) contentView.findViewById(R.id.bmu);
            if (viewGroup != null) {
                final Context context = getContext();
                final LoadingView loadingView = new LoadingView(context);
                loadingView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                viewGroup.addView(loadingView);
                this.loadingView = loadingView;
            }
        }
    }

    public final void addHintView() {
        final Context context = getContext();
        if (context != null) {
            hintView = new HintView(context);
            // The hint is a fixed 104 by 72 dp box at the top centre, pushed down by the margin
            // from MarginProvider.
            final int n = (int) DisplayUtils.dpToPx(104.0f, context);
            final int n2 = (int) DisplayUtils.dpToPx(72.0f, context);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(n, n2);
            layoutParams.topMargin = MarginProvider.getTopMargin();
            hintView.setLayoutParams(layoutParams);
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            hintView.setLayoutParams(layoutParams);
            // hintView is created even when the container is missing. It is only attached when the
            // container is found.
            final ViewGroup viewGroup = (ViewGroup) contentView.findViewById(R.id.a88);
            if (viewGroup != null) {
                viewGroup.addView(hintView);
            }
        }
    }

}
