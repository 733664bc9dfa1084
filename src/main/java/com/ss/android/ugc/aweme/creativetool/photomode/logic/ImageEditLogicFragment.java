/*
 * Runs the image-edit page of the creation flow as a fragment built on CreationFragment. The
 * constructor only sets up lazy holders for view models, handlers and item lists, so nothing is
 * resolved until first use. onActivityCreated does the real setup: it closes the page when no edit
 * context exists, then binds the views and click handlers, starts the image edit view model,
 * registers LiveData observers, preselects music and queues idle handlers. onDestroy removes those
 * idle handlers, onDestroyView clears the view cache, and onResume attaches a lifecycle observer
 * built from the edit context.
 */
package com.ss.android.ugc.aweme.creativetool.photomode.logic;

import app.layout.CompatGate;
import app.layout.CreationType;
import app.layout.EventTracker;
import app.layout.ExperimentUtils;
import app.layout.EmptyListener;
import app.layout.EventDispatcher;
import app.layout.FeatureCheck;
import app.layout.FeatureFlags;
import app.layout.FirstActivityListener;
import app.layout.FlagCheck;
import app.layout.HostActivity;
import app.layout.ImageEditItem;
import app.layout.ImageEditViewModel;
import app.layout.ImageModeCheck;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.layout.ArrayGetter;
import app.layout.ActivityCallback;
import app.layout.ClickAction;
import app.layout.ComponentSupplier;
import app.layout.DependencyFactory;
import app.layout.DispatcherHolder;
import app.layout.LiveDataUtils;
import app.layout.LiveValue;
import app.layout.LoadingHelper;
import kotlin.Lazy;
import app.layout.PageInfo;
import app.layout.PageType;
import app.layout.ReplayEventHub;
import app.layout.ReportManager;
import app.layout.SecondActivityListener;
import Y.ACListenerS7S0100000_2;
import Y.Ai0S1S0100000_2;
import Y.Ai0S9S0200000_2;

import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.HomePageServiceImpl;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.plugin.BundleDownloadVM;
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.music.EditMusicViewModel;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.tiktok.lite.go.R;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import service.ServiceLocator;

public final class ImageEditLogicFragment extends CreationFragment {
    /**
     * Maps view ids to views found under mView so that repeated lookups skip findViewById; it is
     * emptied whenever the view is destroyed.
     */
    public final Map<Integer, View> viewCache;
    public View backButton;
    public View draftBadge;
    public TextView nextButton;
    public FrameLayout rootContainer;
    public ViewGroup topContainer;
    public ViewGroup middleContainer;
    public ViewGroup bottomContainer;
    public LoadingHelper loadingHelper;
    /**
     * Each Lazy builds its value on the first getValue call and returns the same instance
     * afterwards; the constructor fills them with DependencyFactory or ComponentSupplier instances
     * bound to this fragment.
     */
    public final Lazy imageEditLazy;
    public final Lazy editLazy;
    public final Lazy editPreviewLazy;
    public final Lazy shootLazy;
    public final Lazy toolbarLazy;
    public final Lazy layoutLazy;
    public final Lazy screenAdapterLazy;
    public final Lazy bundleDownloadLazy;
    public final Lazy editMusicLazy;
    public final Lazy cacheLazy;
    public final Lazy exportLazy;
    public final Lazy draftLazy;
    public final Lazy shareLazy;
    public final Lazy marketplaceLazy;
    public final Lazy flagsLazy;
    public final Lazy itemsLazy;
    public final Lazy firstIdleHandler;
    public final Lazy secondIdleHandler;
    public final Lazy thirdLazy;
    public final ComponentSupplier cancelSupplier;

    /**
     * Passes the layout resource to the superclass, which inflates it; the views themselves are
     * looked up later, in onActivityCreated.
     */
    public ImageEditLogicFragment() {
        super(R.layout.l6);
        this.viewCache = new LinkedHashMap<Integer, View>();
        // LazyKt.lazy with no mode is synchronized, so these holders may be read from any thread.
        this.screenAdapterLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Shared, 118));
        this.editLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 112));
        this.editPreviewLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 114));
        this.shootLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 115));
        this.toolbarLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 116));
        this.layoutLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 117));
        this.bundleDownloadLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 107));
        this.editMusicLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 108));
        this.cacheLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 109));
        this.exportLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 110));
        this.draftLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 111));
        this.shareLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Page, 113));
        this.marketplaceLazy =
                LazyKt.lazy(new DependencyFactory(this, PageType.Shared, 119));
        // LazyThreadSafetyMode.NONE skips locking, so flagsLazy and itemsLazy must only be read
        // from one thread, in practice the main thread that runs the lifecycle callbacks.
        this.flagsLazy =
                LazyFactory.lazyWith(LazyThreadSafetyMode.NONE, ArrayGetter.get$arr$(154));
        this.itemsLazy =
                LazyFactory.lazyWith(LazyThreadSafetyMode.NONE, new ComponentSupplier(this, 76));
        this.imageEditLazy =
                LazyKt.lazy(new ComponentSupplier(this, 74));
        this.thirdLazy =
                LazyKt.lazy(new ComponentSupplier(this, 79));
        this.firstIdleHandler =
                LazyKt.lazy(new ComponentSupplier(this, 77));
        this.secondIdleHandler =
                LazyKt.lazy(new ComponentSupplier(this, 78));
        // Unlike the holders above, this supplier is built eagerly and not wrapped in a Lazy.
        this.cancelSupplier = new ComponentSupplier(this, 75);
    }

    public final ImageEditViewModel imageEditViewModel() {
        return (ImageEditViewModel) this.imageEditLazy.getValue();
    }

    public final EditViewModel editViewModel() {
        return (EditViewModel) this.editLazy.getValue();
    }

    public final EditPreviewViewModel editPreviewViewModel() {
        return (EditPreviewViewModel) this.editPreviewLazy.getValue();
    }

    /**
     * Returns true as soon as one item reports isActive; an empty list returns false without
     * iterating. For example, items [inactive, active] stop the loop on the second item and give
     * true, while [inactive, inactive] run out and give false.
     */
    public final boolean hasActiveItem() {
        Iterable iterable = (List) this.itemsLazy.getValue();
        if (iterable instanceof Collection && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator iterator = iterable.iterator();
        do {
            if (!iterator.hasNext())
                return false;
        } while (!((ImageEditItem)iterator.next()).isActive());
        return true;
    }

    @Override
    public final PageInfo getPageInfo() {
        // Without an edit context there is nothing to report, so null is returned instead of
        // dereferencing editContext.
        if (!editViewModel().hasEditContext()) {
            return null;
        }
        CreativeInfo creativeInfo = editViewModel().editContext.creativeInfo;
        return new PageInfo("video_image_edit_page", creativeInfo);
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        Map viewCache = this.viewCache;

        // Only hits are stored; an id that is not found is searched again on every call.
        Object view = viewCache.get(i);
        if (view == null) {
            View mView = this.mView;
            // mView is null before the view is created or after it is destroyed, and the lookup
            // then gives null.
            if (mView == null) {
                return null;
            }
            view = mView.findViewById(i);
            if (view != null) {
                viewCache.put(i, view);
            }
        }
        return (View) view;
    }

    @Override
    public final CreationType getCreationType() {
        return CreationType.ImageEdit;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // Everything below dereferences editContext, so the page closes itself and stops here when
        // there is none.
        if (!editViewModel().hasEditContext()) {
            CreationFragment.close(this);
            return;
        }
        // rootView must already be inflated at this point, since every findViewById result is cast
        // and used without a null check.
        this.rootContainer = (FrameLayout) rootView.findViewById(R.id.b9v);
        this.topContainer = (ViewGroup) rootView.findViewById(R.id.bly);
        this.middleContainer = (ViewGroup) rootView.findViewById(R.id.b8v);
        this.bottomContainer = (ViewGroup) rootView.findViewById(R.id.b3z);
        View backButton = rootView.findViewById(R.id.amf);
        this.backButton = backButton;
        ClickAction clickAction = new ClickAction(this, 26, 42);
        backButton.setOnClickListener(clickAction);
        this.draftBadge = rootView.findViewById(R.id.bq9);
        TextView nextButton = (TextView) rootView.findViewById(R.id.bqu);
        this.nextButton = nextButton;
        ACListenerS7S0100000_2 aCListenerS710000002 = new ACListenerS7S0100000_2(this, 47);
        nextButton.setOnClickListener(aCListenerS710000002);
        // 0 is View.VISIBLE; the badge shows only for content reopened from a draft while the
        // experiment is on, and otherwise keeps its visibility from the layout.
        if (editViewModel().editContext.creativeInfo.isFromDraft && ExperimentUtils.isEnabled()) {
            this.draftBadge.setVisibility(0);
        }
        // Pushes Unit into marketplaceState as a signal; only the emission matters, since Unit
        // carries no data.
        LiveDataUtils.update(editViewModel().marketplaceState, Unit.INSTANCE);
        if (!FeatureCheck.isEnabled()) {
            FeatureFlags.setFlag(true);
        }
        if (ImageModeCheck.isEnabled()) {
            HostActivity hostActivity = getActivity();
            // getActivity can be null here, in which case neither activity listener is registered.
            if (hostActivity != null) {
                EventDispatcher eventDispatcher = DispatcherHolder.dispatcher;
                eventDispatcher.addListener(new FirstActivityListener(hostActivity));
                eventDispatcher.addListener(new SecondActivityListener(hostActivity));
            }
        }
        imageEditViewModel().start();
        EventTracker.bindTo(this, null, new ActivityCallback(this, 120));
        // Two separate ActivityCallback instances are created: one is bound through EventTracker
        // and the other is registered on the creation host.
        creationHost().registerCallback(new ActivityCallback(this, 121));

        // Both static flags must be true before the image edit view model is enabled, and this
        // check runs after the FeatureFlags.setFlag call above.
        if (FeatureFlags.active && FeatureFlags.enabled) {
            imageEditViewModel().setEnabled(true);
        }
        ScreenAdapterViewModel screenAdapterViewModel = (ScreenAdapterViewModel) this.screenAdapterLazy.getValue();
        // These observers are tied to the view lifecycle owner, so they stop when the view is
        // destroyed, even while the fragment instance stays alive.
        screenAdapterViewModel.rotationState.observe(getViewLifecycleOwner(), new Ai0S1S0100000_2(this, 248));
        screenAdapterViewModel.orientationState.observe(getViewLifecycleOwner(), new Ai0S1S0100000_2(this, 249));
        ((BundleDownloadVM) this.bundleDownloadLazy.getValue()).downloadState.observe(getViewLifecycleOwner(), new Ai0S1S0100000_2(this, 250));
        if (FlagCheck.isEnabled()) {
            EditViewModel editViewModel = editViewModel();

            Ai0S1S0100000_2 backgroundStateObserver = new Ai0S1S0100000_2(this, 251);
            // These three observers follow the view lifecycle owner, as do the observers
            // registered above.
            editViewModel.coverStateView.observe(getViewLifecycleOwner(), backgroundStateObserver);

            Ai0S1S0100000_2 featureStateObserver = new Ai0S1S0100000_2(this, 252);
            editViewModel.featureState.observe(getViewLifecycleOwner(), featureStateObserver);

            // This observer receives both the edit view model and the fragment, unlike the other
            // observers, which receive only the fragment.
            editViewModel.shareState.observe(getViewLifecycleOwner(), new Ai0S9S0200000_2(editViewModel, this, 9));
        }
        // Each toolbar event gets its own observer
        LiveValue[] toolbarEvents = {((ToolbarViewModel) this.toolbarLazy.getValue()).primaryEvent, ((ToolbarViewModel) this.toolbarLazy.getValue()).secondaryEvent};
        for (LiveValue liveValue : toolbarEvents) {
            liveValue.observe(getViewLifecycleOwner(), new Ai0S1S0100000_2(this, 253));
        }

        ImageEditViewModel imageEditViewModel = imageEditViewModel();
        // This observer is built around the image edit view model, not the fragment.
        Ai0S1S0100000_2 liveDataObserver = new Ai0S1S0100000_2(imageEditViewModel, 229);

        // The hub call takes only the LiveData and the observer, with no lifecycle owner, unlike
        // the observe calls above.
        ReplayEventHub.instance.observe(imageEditViewModel.liveData, liveDataObserver);
        ReportManager.get().register(EmptyListener.INSTANCE);
        MusicSegmentInfo musicSegmentInfo = editPreviewViewModel().previewInfo.musicSegment;
        // Music is preselected only when the preview has a music segment and the content is either
        // new or a draft being re-recorded. For example, a plain draft with isFromDraft true and
        // fromDraftReRecord false skips this step.
        if (musicSegmentInfo != null && (!editViewModel().editContext.creativeInfo.isFromDraft || editViewModel().editContext.creativeInfo.fromDraftReRecord)) {
            EditMusicViewModel editMusicViewModel = (EditMusicViewModel) this.editMusicLazy.getValue();
            AVMusic aVMusic = musicSegmentInfo.music;
            editMusicViewModel.musicState.selectMusic(aVMusic);
        }
        if (HomePageServiceImpl.get().isEnabled() && CompatGate.isEnabled()) {
            // Idle handlers run when the current thread's message queue has no pending work; this
            // one is added only when both the home page service and the gate are enabled.
            Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) this.firstIdleHandler.getValue());
        }
        if (ImageModeCheck.isEnabled()) {
            Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) this.secondIdleHandler.getValue());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // getValue creates the handler even if it was never queued, and removing a handler that is
        // not queued leaves the queue unchanged, so both calls are harmless when a gate was off.
        Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) this.secondIdleHandler.getValue());
        Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) this.firstIdleHandler.getValue());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view hierarchy; clearing the cache keeps a
        // recreated view from receiving stale references.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs only while the fragment is marked visible to the user, the located service
        // is enabled and the edit context exists.
        if (mUserVisibleHint && ServiceLocator.get().isEnabled() && editViewModel().hasEditContext()) {
            // Every field read here comes from editContext, which the hasEditContext check above
            // guarantees exists. The observer is created for the required activity and passed to
            // the lifecycle through L on each qualifying resume.
            getLifecycle().L(ServiceLocator.get().createObserver(requireActivity(), R.string.aq5, editViewModel().editContext.shootInfo.shootWay, editViewModel().editContext.shootInfo.enterFrom, editViewModel().editContext.creativeInfo.creationId));
        }
    }
}
