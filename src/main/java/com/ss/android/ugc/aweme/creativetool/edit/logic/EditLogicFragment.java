/*
 * Hosts the video edit page. On activity creation it checks for an edit context and closes the
 * page if there is none; otherwise it binds the root view's containers and buttons, initialises
 * the edit presenter, and wires LiveData observers from the screen, edit, music, download and
 * toolbar view models back to itself. View models and helper components are created on first use
 * through Lazy fields, so nothing is built until a getter or getValue call reaches it. Views found
 * by id are cached in a map that is emptied when the view is destroyed. Two idle handlers may be
 * queued during setup and are removed in onDestroy, and onResume can pass a lifecycle call a
 * service observer built from creation-context data.
 */
package com.ss.android.ugc.aweme.creativetool.edit.logic;

import app.layout.ActivityCallback;
import app.layout.ActivityListenerA;
import app.layout.ActivityListenerB;
import app.layout.AppLog;
import app.layout.ArrayGetter;
import app.layout.ClickAction;
import app.layout.CompatGate;
import app.layout.ComponentSupplier;
import app.layout.CreationType;
import app.layout.DependencyFactory;
import app.layout.EditPanel;
import app.layout.EditPresenter;
import app.layout.EventTracker;
import app.layout.ExperimentUtils;
import app.layout.FeatureFlags;
import app.layout.FeatureGate;
import app.layout.FragmentType;
import app.layout.HelperHub;
import app.layout.HostActivity;
import app.layout.HubHandler;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import app.layout.ListUtils2;
import app.layout.ListenerHolder;
import app.layout.ListenerRegistry;
import app.layout.LiveDataUtils;
import app.layout.LiveSource;
import app.layout.PageInfo;
import app.layout.PageType;
import app.layout.ReplayEventHub;
import app.layout.StateHolder;
import app.layout.SystemUtils;

import callback.ClickListener;
import callback.LiveObserver;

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
import com.ss.android.ugc.aweme.creativetool.music.MusicTrimViewModel;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.tiktok.lite.go.R;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import service.ServiceLocator;

public final class EditLogicFragment extends CreationFragment {
    /**
     * Used as the prefix of the onDestroy log line.
     */
    public static final FragmentType FRAGMENT_TYPE = FragmentType.EditLogic;
    public ViewGroup editContainer;
    public ViewGroup overlayContainer;
    public ViewGroup panelContainer;
    public View actionButton;
    public View draftIndicator;
    public TextView actionText;
    public FrameLayout frameContainer;
    public StateHolder stateHolder;
    /**
     * Caches views by resource id. It is filled only by _$_findCachedViewById, only with non-null
     * results, and emptied in onDestroyView.
     */
    public final Map<Integer, View> findViewCache;
    /**
     * Each view model field here is resolved lazily through a DependencyFactory. The screen
     * adapter and shared ones are built with PageType.Shared, the rest with PageType.Page.
     */
    public final Lazy screenAdapterViewModel;
    public final Lazy editViewModel;
    public final Lazy previewViewModel;
    public final Lazy pageViewModel;
    public final Lazy toolbarViewModel;
    public final Lazy pageStateViewModel;
    public final Lazy bundleDownloadViewModel;
    public final Lazy pluginViewModel;
    public final Lazy musicTrimViewModel;
    public final Lazy editMusicViewModel;
    public final Lazy effectViewModel;
    public final Lazy sharedViewModel;
    public final Lazy sharedEntry;
    public final Lazy extraPanel;
    public final Lazy panels;
    public final Lazy editPresenter;
    public final Lazy pageHelper;
    /**
     * Once resolved, both are MessageQueue idle handlers. idleHandler is queued in
     * onActivityCreated whenever an edit context exists; deferredIdleHandler is queued only when
     * the home page is ready and CompatGate is enabled.
     */
    public final Lazy deferredIdleHandler;
    public final Lazy idleHandler;
    /**
     * Held as a plain supplier rather than wrapped in a Lazy like the other ComponentSupplier
     * fields.
     */
    public final ComponentSupplier pendingSupplier;

    public EditLogicFragment() {
        super(R.layout.ky);
        findViewCache = new LinkedHashMap<>();
        PageType sharedType = PageType.Shared;
        screenAdapterViewModel = LazyKt.lazy(new DependencyFactory(this, sharedType, 36));
        PageType pageType = PageType.Page;
        editViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 31));
        previewViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 32));
        pageViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 33));
        toolbarViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 34));
        pageStateViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 35));
        bundleDownloadViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 26));
        pluginViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 27));
        musicTrimViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 28));
        editMusicViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 29));
        effectViewModel = LazyKt.lazy(new DependencyFactory(this, pageType, 30));
        sharedViewModel = LazyKt.lazy(new DependencyFactory(this, sharedType, 37));
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        // These three use LazyThreadSafetyMode.NONE, while the other lazies use the factory's default mode.
        sharedEntry = LazyKt.lazy(lazyMode, ArrayGetter.get(139));
        extraPanel = LazyKt.lazy(lazyMode, new ComponentSupplier(this, 30));
        panels = LazyKt.lazy(lazyMode, new ComponentSupplier(this, 32));
        editPresenter = LazyKt.lazy(new ComponentSupplier(this, 29));
        pageHelper = LazyKt.lazy(new ComponentSupplier(this, 35));
        deferredIdleHandler = LazyKt.lazy(new ComponentSupplier(this, 33));
        idleHandler = LazyKt.lazy(new ComponentSupplier(this, 34));
        pendingSupplier = new ComponentSupplier(this, 31);
    }

    @Override
    public final CreationType getCreationType() {
        return CreationType.Edit;
    }

    @Override
    public final void _$_clearFindViewByIdCache() {
        findViewCache.clear();
    }

    @Override
    public final View _$_findCachedViewById(int i) {
        // Lookup order is the cache first, then the fragment's current view. A miss in both, or no
        // view yet, yields null and caches nothing, so a later call retries findViewById.
        View view = findViewCache.get(i);
        if (view == null) {
            View mView = this.mView;
            if (mView != null) {
                view = mView.findViewById(i);
                if (view != null) {
                    findViewCache.put(i, view);
                    return view;
                }
            }
            return null;
        }
        return view;
    }

    @Override
    public final PageInfo getPageInfo() {
        // Without an edit context there is no creativeInfo to report, so null is returned instead
        // of a PageInfo.
        if (!getEditViewModel().hasEditContext()) {
            return null;
        }
        CreativeInfo info = getEditViewModel().creationContext.creativeInfo;
        return new PageInfo("video_edit_page", info);
    }

    public final EditPresenter getEditPresenter() {
        return (EditPresenter) this.editPresenter.getValue();
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) this.editViewModel.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) this.previewViewModel.getValue();
    }

    // True if any panel reports active; the extra panel is checked only when requested.
    public final boolean hasActivePanel(boolean includeExtra) {
        List<EditPanel> panelList;
        if (includeExtra) {
            // The extra panel is checked after the regular panels; for example, two panels plus
            // the extra give three to examine.
            panelList = ListUtils2.plus((Collection) this.panels.getValue(), this.extraPanel.getValue());
        } else {
            panelList = (List<EditPanel>) this.panels.getValue();
        }
        // An empty list cannot contain an active panel, so the result is false.
        if ((panelList instanceof Collection) && panelList.isEmpty()) {
            return false;
        }
        // Stops at the first panel that reports active.
        for (EditPanel panel : panelList) {
            if (panel.isActive()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // This check must come first, because every later step reads creationContext. Without an
        // edit context the page is closed and no views or observers are set up.
        if (!getEditViewModel().hasEditContext()) {
            CreationFragment.closePage(this);
            return;
        }
        this.frameContainer = (FrameLayout) rootView.findViewById(R.id.b9v);
        this.panelContainer = (ViewGroup) rootView.findViewById(R.id.bly);
        this.editContainer = (ViewGroup) rootView.findViewById(R.id.b8v);
        this.overlayContainer = (ViewGroup) rootView.findViewById(R.id.b3z);
        this.actionButton = rootView.findViewById(R.id.amf);
        this.actionButton.setOnClickListener(new ClickAction(this, 33, 42));
        this.draftIndicator = rootView.findViewById(R.id.bq9);
        this.actionText = (TextView) rootView.findViewById(R.id.bqu);
        this.actionText.setOnClickListener(new ClickListener(this, 93));
        getEditViewModel();
        // The draft indicator is made visible (0 is View.VISIBLE) only for drafts with the
        // experiment on. Otherwise it keeps the visibility set in the layout.
        if (getEditViewModel().creationContext.creativeInfo.isFromDraft && ExperimentUtils.isEnabled()) {
            this.draftIndicator.setVisibility(0);
        }
        // Emits Unit to marketplaceState as a bare signal, so observers receive no payload.
        LiveDataUtils.emit(getEditViewModel().marketplaceState, Unit.INSTANCE);
        // When SystemUtils reports disabled, FeatureFlags is switched on, which feeds into the
        // setActive check below.
        if (!SystemUtils.isEnabled()) {
            FeatureFlags.setEnabled(true);
        }
        // getActivity returns null once the fragment is detached. The two activity listeners are
        // registered only when an activity is present.
        HostActivity activity = getActivity();
        if (activity != null) {
            ListenerRegistry registry = ListenerHolder.registry;
            registry.register(new ActivityListenerA(activity));
            registry.register(new ActivityListenerB(activity));
        }
        // init runs before setActive and before the presenter-bound ReplayEventHub observer
        // further down.
        getEditPresenter().init();
        EventTracker.dispatch(this, null, new ActivityCallback(this, 199));
        getCallbacks().addCallback(new ActivityCallback(this, 200));
        // The presenter becomes active only if both flags hold; for example, enabled true with
        // applied false leaves it inactive.
        if (FeatureFlags.enabled && FeatureFlags.applied) {
            getEditPresenter().setActive(true);
        }
        ((ScreenAdapterViewModel) this.screenAdapterViewModel.getValue()).orientationState.observe(this, new LiveObserver(this, 308));
        ((ScreenAdapterViewModel) this.screenAdapterViewModel.getValue()).screenRotation.observe(this, new LiveObserver(this, 309));
        getEditViewModel().dialogEventView.observe(this, new LiveObserver(this, 310));
        ((MusicTrimViewModel) this.musicTrimViewModel.getValue()).trimState.observe(this, new LiveObserver(this, 311));
        ((BundleDownloadVM) this.bundleDownloadViewModel.getValue()).editContext.observe(this, new LiveObserver(this, 312));
        // These three observers are attached only when FeatureGate is enabled. They are tied to
        // the view lifecycle owner, so they detach when the view is destroyed.
        if (FeatureGate.isEnabled()) {
            getEditViewModel().clipPageState.observe(getViewLifecycleOwner(), new LiveObserver(this, 313));
            getEditViewModel().pendingState.observe(getViewLifecycleOwner(), new LiveObserver(this, 314));
            getEditViewModel().errorState.observe(getViewLifecycleOwner(), new LiveObserver(this, 315));
        }
        // Each toolbar state gets its own LiveObserver of the same kind, so a change in either one
        // triggers the same handling.
        LiveSource[] toolbarSources = {((ToolbarViewModel) this.toolbarViewModel.getValue()).primaryState,
                ((ToolbarViewModel) this.toolbarViewModel.getValue()).secondaryState};
        for (LiveSource source : toolbarSources) {
            source.observe(this, new LiveObserver(this, 316));
        }
        EditPresenter presenter = getEditPresenter();
        // This observer is registered with the presenter's own lifecycle owner and delivers events
        // to the presenter, not to this fragment.
        ReplayEventHub.events.observe(presenter.lifecycleOwner, new LiveObserver(presenter, 229));
        HelperHub.getInstance().handle(HubHandler.INSTANCE);
        MusicSegmentInfo musicSegment = getPreviewViewModel().previewState.musicSegment;
        // Music is copied into the edit music state when a segment exists and the work is either
        // new or a draft re-record. For example, a plain draft reopened with music leaves the
        // music state untouched.
        if (musicSegment != null && (!getEditViewModel().creationContext.creativeInfo.isFromDraft
                || getEditViewModel().creationContext.creativeInfo.fromDraftReRecord)) {
            EditMusicViewModel musicViewModel = (EditMusicViewModel) this.editMusicViewModel.getValue();
            AVMusic music = musicSegment.music;
            musicViewModel.musicState.setMusic(music);
        }
        // Queued on the current thread's message queue, to run when that queue goes idle.
        Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) this.idleHandler.getValue());
        // The deferred handler is added only when the home page service reports ready and
        // CompatGate is enabled.
        if (HomePageServiceImpl.get().isHomePageReady() && CompatGate.isEnabled()) {
            Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) this.deferredIdleHandler.getValue());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        AppLog.log(FRAGMENT_TYPE + " aab_frag, " + this + " onDestroy");
        // Both handlers are removed whether or not they were added. getValue creates them if
        // needed, and removing an idle handler that is not queued leaves the queue unchanged.
        Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) this.idleHandler.getValue());
        Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) this.deferredIdleHandler.getValue());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops _$_findCachedViewById from returning views of the
        // destroyed hierarchy.
        _$_clearFindViewByIdCache();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only for a user-visible fragment with the service enabled. The observer is built
        // from the activity, a string resource, and the shootWay, enterFrom and creationId of the
        // creation context.
        if (this.mUserVisibleHint && ServiceLocator.getInstance().isEnabled()) {
            getLifecycle().L(ServiceLocator.getInstance().createObserver(requireActivity(), R.string.aq5,
                    getEditViewModel().creationContext.shootInfo.shootWay,
                    getEditViewModel().creationContext.shootInfo.enterFrom,
                    getEditViewModel().creationContext.creativeInfo.creationId));
        }
    }
}
