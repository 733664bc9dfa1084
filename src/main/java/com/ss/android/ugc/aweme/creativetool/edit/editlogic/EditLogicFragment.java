/*
 * Runs the logic layer of the video edit page. onActivityCreated first checks that the edit
 * context is ready, then binds the page's views, decides whether the draft tip shows and what the
 * root padding is, and wires observers on many view models. Those view models live behind Lazy
 * fields, so each is created on first access. A popup anchored to the back button is kept in
 * `dialog` together with a delayed runnable, and onDestroyView dismisses and cancels both. An idle
 * handler is added at the end of onActivityCreated and removed in onDestroy, so those two calls
 * must stay paired.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.ActionCallback;
import X.ActionListener;
import X.ActionRef;
import X.CollectionHelper;
import X.ConfigFlags;
import X.DeviceHelper;
import X.DialogAction;
import X.DialogHelper;
import X.DialogParams;
import X.EditAction;
import X.EditConfig;
import X.EditLogicVm;
import X.EditReporter;
import X.EditSignals;
import X.EditStateTracker;
import X.EventLogger;
import X.FeatureGate;
import X.FragmentBinder;
import X.FragmentLazyFactory;
import X.HostActivity;
import X.ItemState;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import X.LiveDataLike;
import X.LogType;
import X.Logger;
import X.Monitor;
import X.PageType;
import X.PopupDialog;
import X.PrefCheck;
import X.ReportHelper;
import X.ScopeType;
import X.StaticActions;
import X.TaskActivityBinder;
import X.TaskBinder;
import X.TaskRegistry;
import X.TrackInfo;
import X.ViewClickListener;

import Y.ClickListenerAdapter;
import Y.ObserverAdapter;
import Y.RunnableAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.plugin.BundleDownloadVM;
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.music.EditMusicViewModel;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimViewModel;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.tiktok.lite.go.R;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;

import m02.FeatureFlags;

public final class EditLogicFragment extends CreationFragment {
    /**
     * Prefix of the lifecycle log lines written in onActivityCreated and onDestroy.
     */
    public static final LogType logType = LogType.EditLogic;
    public ViewGroup bottomContainer;
    public ViewGroup toolContainer;
    public ViewGroup topContainer;
    public View backButton;
    public View draftTip;
    public TextView nextButton;
    public FrameLayout frameContainer;
    /**
     * Set by ensureDialog after it creates the popup, and cleared only in onDestroyView after it
     * is dismissed.
     */
    public PopupDialog dialog;
    /**
     * Kept so onDestroyView can remove it from the back button's queue if it has not run yet.
     */
    public RunnableAdapter dismissRunnable;
    public final Lazy screenAdapterVm;
    public final Lazy sharedStateVm;
    public final Lazy editVm;
    public final Lazy previewVm;
    public final Lazy pageStateVm;
    public final Lazy toolbarVm;
    public final Lazy pageToolVm;
    public final Lazy bundleDownloadVm;
    public final Lazy pageFeatureVm;
    public final Lazy musicTrimVm;
    public final Lazy editMusicVm;
    public final Lazy dialogHelper;
    public final Lazy extraItem;
    public final Lazy itemStates;
    public final Lazy editLogicVm;
    public final Lazy deferredValue;
    /**
     * Lazy caches its value, so onActivityCreated and onDestroy hand the same IdleHandler instance
     * to add and remove; removeIdleHandler needs that instance to find it.
     */
    public final Lazy idleHandler;
    public final Lazy deferredState;
    public final ActionRef actionRef;

    public EditLogicFragment() {
        super(R.layout.ww);
        // The first two models are requested with the Shared scope and the next nine with the Page
        // scope; each factory also gets this fragment and an index.
        ScopeType shared = ScopeType.Shared;
        screenAdapterVm = LazyKt.lazy(new FragmentLazyFactory(this, shared, 51));
        sharedStateVm = LazyKt.lazy(new FragmentLazyFactory(this, shared, 52));
        ScopeType page = ScopeType.Page;
        editVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 46));
        previewVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 49));
        pageStateVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 50));
        toolbarVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 42));
        pageToolVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 43));
        bundleDownloadVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 44));
        pageFeatureVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 45));
        musicTrimVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 47));
        editMusicVm = LazyKt.lazy(new FragmentLazyFactory(this, page, 48));
        // NONE skips locking, so the three lazies built with it must be reached from one thread
        // only. The lazies below use Kotlin's default synchronized mode.
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.NONE;
        dialogHelper = LazyKt.lazy(mode, StaticActions.get$arr$(181));
        extraItem = LazyKt.lazy(mode, new ActionRef(this, 95));
        itemStates = LazyKt.lazy(mode, new ActionRef(this, 97));
        editLogicVm = LazyKt.lazy(new ActionRef(this, 94));
        deferredValue = LazyKt.lazy(new ActionRef(this, 99));
        idleHandler = LazyKt.lazy(new ActionRef(this, 98));
        deferredState = LazyKt.lazy(new ActionRef(this, 93));
        // Built eagerly, unlike the lazies above.
        actionRef = new ActionRef(this, 96);
    }

    @Override
    public final PageType getTracker() {
        return PageType.Edit;
    }

    @Override
    public final TrackInfo getPageInfo() {
        // Returns null while the edit context is not ready, so callers must handle a null page
        // info.
        if (!getEditVm().checkContextReady(this)) {
            return null;
        }
        CreativeInfo creativeInfo = getEditVm().editContext.creativeInfo;
        return new TrackInfo("video_edit_page", creativeInfo);
    }

    public final EditLogicVm getEditLogicVm() {
        return (EditLogicVm) editLogicVm.getValue();
    }

    public final EditViewModel getEditVm() {
        return (EditViewModel) editVm.getValue();
    }

    public final EditPreviewViewModel getPreviewVm() {
        return (EditPreviewViewModel) previewVm.getValue();
    }

    // True if any item state reports itself active; optionally includes the extra item.
    public final boolean hasActiveItem(boolean useOriginList) {
        Iterable iterable;
        if (useOriginList) {
            List states = (List) itemStates.getValue();
            iterable = CollectionHelper.concat(extraItem.getValue(), states);
        } else {
            iterable = (List) itemStates.getValue();
        }
        // An empty Collection skips the loop and returns false. Any other iterable is walked until
        // the first active state is found.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (ItemState state : (Iterable<ItemState>) iterable) {
                if (state.isActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    // Dismisses the dialog if it is showing, otherwise creates it and posts it delayed on the back button.
    public final void ensureDialog() {
        // Reports on every call, including a call that only dismisses the current popup.
        EditReporter.report(getEditVm().editContext);
        PopupDialog current = dialog;
        if (current != null) {
            current.dismiss();
            return;
        }
        // Forces the lazy helper to be created before the static DialogHelper.create call; the
        // value itself is not used.
        dialogHelper.getValue();
        Context context = requireContext();
        View view = backButton;
        int type = DialogParams.defaultType;
        DialogAction action = new DialogAction(this, 6);
        DialogParams params = new DialogParams(view, type, action);
        ActionRef callback = new ActionRef(this, 100);
        PopupDialog created = DialogHelper.create(context, params, callback);
        // The runnable wraps the new popup and is posted on the back button with a 100 ms delay.
        dismissRunnable = new RunnableAdapter(created, 45);
        RunnableAdapter runnable = dismissRunnable;
        if (runnable != null) {
            HandlerHook.viewPostDelay(backButton, runnable, 100L);
        }
        dialog = created;
    }

    public final void showAction(EditAction editAction, EditConfig editConfig) {
        ActionRef onAction = new ActionRef(this, 101);
        ActionListener listener = new ActionListener(this, 8);
        ActionCallback callback = new ActionCallback(this, 68);
        // Panel actions go through the helper instance's defaults overload; all others go through
        // the static showAction with the host activity.
        if (editAction.showInPanel) {
            DialogHelper.showActionWithDefaults((DialogHelper) dialogHelper.getValue(), requireActivity(), editAction, onAction, listener, callback, null, editConfig, 32);
            return;
        }
        dialogHelper.getValue();
        HostActivity activity = requireActivity();
        DialogHelper.showAction(activity, editAction, onAction, listener, callback, editConfig);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On this path the page is popped before any view lookup, so every view field stays null.
        if (!getEditVm().checkContextReady(this)) {
            Logger.error("EditLogicFragment, edit context not initialized");
            CreationFragment.popPage$default(this, null, null, null, 7);
            return;
        }
        frameContainer = (FrameLayout) rootView.findViewById(R.id.cl3);
        topContainer = (ViewGroup) rootView.findViewById(R.id.d1y);
        bottomContainer = (ViewGroup) rootView.findViewById(R.id.cjx);
        toolContainer = (ViewGroup) rootView.findViewById(R.id.cdb);
        View view = rootView.findViewById(R.id.brc);
        backButton = view;
        // The label is set only when the back view is a TuxIconView.
        if (view instanceof TuxIconView) {
            ((TuxIconView) view).setLabel("Creative back");
        }
        backButton.setOnClickListener(new ViewClickListener(this, 20, 42));
        draftTip = rootView.findViewById(R.id.d7h);
        (nextButton = (TextView) rootView.findViewById(R.id.d8g))
                .setOnClickListener(new ClickListenerAdapter(this, 101));
        getEditVm();
        boolean isFromDraft = getEditVm().editContext.creativeInfo.isFromDraft;
        int i = 0;
        // The tip is made visible (0) only if the page came from a draft, the device is supported,
        // and the gate is off or story mode is on. Example: from a draft, supported, gate on, not
        // story mode, so the tip keeps its layout visibility.
        if (isFromDraft && DeviceHelper.isSupported() && (!FeatureGate.isEnabled() || getEditVm().isStoryMode())) {
            draftTip.setVisibility(0);
        }
        // Posted whether or not the tip is shown.
        EventLogger.post(getEditVm().tipEvent, Unit.INSTANCE);
        // With the gate on outside story mode, only the top padding is zeroed and the other three
        // sides keep their values.
        if (FeatureGate.isEnabled() && !getEditVm().isStoryMode()) {
            View root = rootView;
            root.setPadding(root.getPaddingLeft(), 0, root.getPaddingRight(), root.getPaddingBottom());
        }
        if (!PrefCheck.isEnabled()) {
            ConfigFlags.setEnabled(true);
        }
        HostActivity activity = getActivity();
        // getActivity can return null; in that case no task binders are registered.
        if (activity != null) {
            TaskRegistry registry = EditStateTracker.registry;
            registry.add(new TaskActivityBinder(activity));
            registry.add(new TaskBinder(activity));
        }
        // The logic VM is initialised before the binder subscriptions. It is marked ready only
        // when both ConfigFlags.active and ConfigFlags.preloaded are set.
        getEditLogicVm().init();
        FragmentBinder.register(this, null, new ActionCallback(this, 145));
        FragmentBinder.from(this).subscribe(new ActionCallback(this, 146));
        if (ConfigFlags.active && ConfigFlags.preloaded) {
            getEditLogicVm().setReady(true);
        }
        if (FeatureGate.isEnabled() && !getEditVm().isStoryMode()) {
            ((ScreenAdapterViewModel) screenAdapterVm.getValue()).adaptedSizeLive
                    .observe(getViewLifecycleOwner(), new ObserverAdapter(this, 142));
            ((ScreenAdapterViewModel) screenAdapterVm.getValue()).adaptedInsetLive
                    .observe(getViewLifecycleOwner(), new ObserverAdapter(this, 145));
        } else {
            ((ScreenAdapterViewModel) screenAdapterVm.getValue()).sizeLive.observe(this, new ObserverAdapter(this, 148));
            ((ScreenAdapterViewModel) screenAdapterVm.getValue()).insetLive.observe(this, new ObserverAdapter(this, 151));
        }
        // Observers owned by the fragment stay registered until the fragment is destroyed. The
        // ones below that use getViewLifecycleOwner stop at onDestroyView.
        getEditVm().editStateLive.observe(this, new ObserverAdapter(this, 155));
        ((MusicTrimViewModel) musicTrimVm.getValue()).trimResultLive.observe(this, new ObserverAdapter(this, 158));
        ((BundleDownloadVM) bundleDownloadVm.getValue()).downloadStateLive.observe(this, new ObserverAdapter(this, 164));
        getEditVm().panelLive.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 168));
        getEditVm().exitLive.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 170));
        getEditVm().actionLive.observe(getViewLifecycleOwner(), new ObserverAdapter(this, 188));
        LiveDataLike[] toolbarLives = {((ToolbarViewModel) toolbarVm.getValue()).toolbarItemsLive, ((ToolbarViewModel) toolbarVm.getValue()).toolbarStateLive};
        // i starts at zero, so the loop runs for indexes 0 and 1 and gives both toolbar LiveData
        // the same kind of observer.
        do {
            toolbarLives[i].observe(this, new ObserverAdapter(this, 191));
        } while (++i < 2);
        EditLogicVm logicVm = getEditLogicVm();
        // Owned by the logic VM's owner rather than this fragment, so this observer's lifetime
        // follows that owner.
        EditSignals.event.observe(logicVm.owner, new ObserverAdapter(logicVm, 21));
        Logger.info(logType + ", " + this + " onActivityCreated");
        Monitor.getInstance().report(ReportHelper.EVENT);
        MusicSegmentInfo musicSegment = getPreviewVm().previewInfo.musicSegment;
        // The preview's music is copied into the selection only when a segment exists and the page
        // is either not from a draft or is a draft re-record. Example: a plain draft with music
        // leaves the selection untouched.
        if (musicSegment != null && (!getEditVm().editContext.creativeInfo.isFromDraft || getEditVm().editContext.creativeInfo.fromDraftReRecord)) {
            EditMusicViewModel musicVm = (EditMusicViewModel) editMusicVm.getValue();
            AVMusic music = musicSegment.music;
            musicVm.selectedMusicLive.update(music);
        }
        // Added last, on the queue of the thread running this callback, and removed again in
        // onDestroy.
        Looper.myQueue().addIdleHandler((MessageQueue.IdleHandler) idleHandler.getValue());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Logger.info(logType + " aab_frag, " + this + " onDestroy");
        Looper.myQueue().removeIdleHandler((MessageQueue.IdleHandler) idleHandler.getValue());
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Both the popup and the pending runnable are released here so neither outlives the view
        // hierarchy.
        PopupDialog current = dialog;
        if (current != null) {
            current.dismiss();
        }
        dialog = null;
        RunnableAdapter runnable = dismissRunnable;
        if (runnable != null) {
            HandlerHook.viewRemoveCallbacks(backButton, runnable);
        }
        dismissRunnable = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This check runs on every resume, so each resume that meets both conditions passes
        // another observer to LB.
        if (mUserVisibleHint && FeatureFlags.getInstance().isEnabled()) {
            getLifecycle()
                    .LB(FeatureFlags.getInstance()
                    .createObserver(requireActivity(), R.string.c0z, getEditVm().editContext.shootInfo.shootWay,
                    getEditVm().editContext.shootInfo.enterFrom, getEditVm().editContext.creativeInfo.creationId));
        }
    }
}
