/*
 * Runs the video edit page. onActivityCreated reads the edit context from the fragment arguments
 * and loads it into page- and shared-scoped view models. It then either asks for a permission
 * first or calls initEditPage, and it pops the page when no context was passed. initEditPage
 * attaches the child container, subscribes to many view-model and event-bus streams, and starts
 * preview loading. Lazily built helpers (publish logic, cover helper, subscription holder, preview
 * loader) do publishing, cover extraction and cleanup, and the destroy callbacks unbind TCM data,
 * release the AIGC model and cancel the pending subscription.
 */
package com.ss.android.ugc.aweme.creativetool.edit.editlogic;

import X.AccountDeleteCallback;
import X.ActionRef;
import X.AdLogEventIds;
import X.AppContextHolder;
import X.ArgLambda;
import X.CancelHandle;
import X.ClickEventSender;
import X.ClickParams;
import X.CollectionUtils;
import X.ContentLoader;
import X.CoverCallback;
import X.CoverHelper;
import X.DownloadCallback2;
import X.EffectPanelSwitch;
import X.EffectsProvider;
import X.EffectsService;
import X.EnterEventLogger;
import X.EnterSourceBuilder;
import X.EventBus;
import X.EventBusHolder;
import X.EventLogger;
import X.EventReporter3;
import X.EventTracker;
import X.FeatureSwitch2;
import X.FilterManager;
import X.FilterManagerProvider;
import X.FinalPublishItem;
import X.FragmentBinder;
import X.FragmentContainer;
import X.FragmentLazyFactory;
import X.FragmentTransaction;
import X.HostActivity;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import X.ListUtils;
import X.Logger2;
import X.PageBackHandler;
import X.PageEventReporter;
import X.PanelTracker;
import X.PanelType;
import X.PermissionCallback;
import X.PermissionChecker;
import X.PermissionHelper;
import X.PhotoModeFlag;
import X.PrePublishItem;
import X.PreviewLoader;
import X.PropLogger;
import X.PublishActionItem;
import X.PublishContextFactory;
import X.PublishFeatureFlags;
import X.PublishFlowCallback;
import X.PublishFlowItem;
import X.PublishFlowParams;
import X.PublishFlowRunner;
import X.PublishFlowSwitch;
import X.PublishItemSwitch;
import X.PublishLogic;
import X.PublishPermissionCallback;
import X.PublishPermissionConfig;
import X.PublishRequest;
import X.PublishSaveService;
import X.PublishSaveServiceProvider;
import X.SaveDeviceCache;
import X.ScopeType;
import X.StringTable2;
import X.SubscriptionHolder;
import X.TaskExecutor2;
import X.TaskHolder;
import X.TcmPublishItem;
import X.VideoEditor;

import Y.IndexedCallable;
import Y.IndexedRunnable;
import Y.ObserverAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam;
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.edit.api.SaveDeviceManager;
import com.ss.android.ugc.aweme.creativetool.edit.volume.EditVolumeVM;
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext;
import com.ss.android.ugc.aweme.creativetool.music.trim.MusicTrimViewModel;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;
import com.ss.android.ugc.aweme.creativetool.publish.PublishContext;
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo;
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting;
import com.ss.android.ugc.aweme.creativetool.publish.hubble.model.CoverInfo;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.sticker.stickerlogic.StickerControlViewModel;
import com.ss.android.ugc.aweme.creativetool.tcm.CreationTcmViewModel;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TCMReceivedData;
import com.ss.android.ugc.aweme.creativetool.tcm.model.TcmContext;
import com.ss.android.ugc.aweme.utils.GsonHolder;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class EditFragment extends CreationFragment implements PageBackHandler {
    public static final int DEFAULT_VALUE = 0;
    public boolean pendingCover;
    public boolean pendingPublish;
    /**
     * Each Lazy is created on its first getValue() call. The view-model entries are built by
     * FragmentLazyFactory with the scope picked in the constructor, so the same instance comes
     * back for every later read.
     */
    public final Lazy tcmViewModel;
    public final Lazy editViewModel;
    public final Lazy previewViewModel;
    public final Lazy filterViewModel;
    public final Lazy volumeViewModel;
    public final Lazy pageViewModel31;
    public final Lazy stickerViewModel;
    public final Lazy pageViewModel33;
    public final Lazy musicTrimViewModel;
    /**
     * Unlike the view models, this entry's initializer comes from StringTable2 rather than from a
     * FragmentLazyFactory bound to this fragment.
     */
    public final Lazy saveDeviceManager;
    public final Lazy aigcViewModel;
    public final Lazy pageViewModel36;
    public final Lazy pageViewModel37;
    /**
     * These helpers are built from ActionRef initializers bound to this fragment and, per the
     * constructor, are not synchronized. Their first read must therefore happen on a single
     * thread.
     */
    public final Lazy previewLoader;
    public final Lazy fragmentContainer;
    public final Lazy publishLogic;
    public final Lazy subscriptionHolder;
    public final Lazy coverHelper;

    public EditFragment() {
        // The layout id goes to CreationFragment, which inflates it and exposes the result as
        // rootView, used throughout this class.
        super(R.layout.o0);
        // Only the TCM and AIGC view models use Shared scope; every other view model here uses
        // Page scope.
        ScopeType scopeType = ScopeType.Shared;
        this.tcmViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType, 40));
        ScopeType scopeType2 = ScopeType.Page;
        this.editViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 34));
        this.previewViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 38));
        this.filterViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 39));
        this.volumeViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 30));
        this.pageViewModel31 = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 31));
        this.stickerViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 32));
        this.pageViewModel33 = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 33));
        this.musicTrimViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 35));
        this.saveDeviceManager = LazyKt.lazy(StringTable2.get$arr$(180));
        this.aigcViewModel = LazyKt.lazy(new FragmentLazyFactory(this, scopeType, 41));
        this.pageViewModel36 = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 36));
        this.pageViewModel37 = LazyKt.lazy(new FragmentLazyFactory(this, scopeType2, 37));
        // LazyThreadSafetyMode.NONE skips locking on first access, so concurrent first reads of
        // these fields could run an initializer twice.
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.NONE;
        this.previewLoader = LazyKt.lazy(lazyMode, new ActionRef(this, 92));
        this.fragmentContainer = LazyKt.lazy(lazyMode, new ActionRef(this, 90));
        this.publishLogic = LazyKt.lazy(lazyMode, new ActionRef(this, 91));
        this.subscriptionHolder = LazyKt.lazy(lazyMode, new ActionRef(this, 89));
        this.coverHelper = LazyKt.lazy(lazyMode, new ActionRef(this, 88));
    }

    /**
     * Despite the name, this is a back-press check. When the preview view model wants to intercept
     * back, the edit view model handles it and true reports the press as consumed; false lets the
     * default back behaviour run.
     */
    @Override
    public final boolean isPublishPage() {
        if (getPreviewViewModel().shouldInterceptBack()) {
            getEditViewModel().handleBack();
            return true;
        }
        return false;
    }

    /**
     * Reports whether the user changed anything. Any one of three things counts: a non-null
     * selected-effects result, a non-empty sticker or effect list (both read with index -1), or a
     * recorded audio track. If no EffectsService is registered, effects count as unchanged.
     */
    public final boolean hasEditChanges() {
        EffectsService.Companion.getClass();
        EffectsService effects = EffectsProvider.get();
        // The ints stand in for booleans: 1 means present, 0 means absent.
        int hasSelectedEffects = (effects != null ? effects.getSelectedEffects(this) : null) != null ? 1 : 0;
        StickerControlViewModel value = (StickerControlViewModel) stickerViewModel.getValue();
        int hasStickers = value.getStickers(-1).isEmpty() && value.getEffects(-1).isEmpty() ? 0 : 1;
        boolean hasRecord = getPreviewViewModel().previewInfo.audioRecorderParam.hasRecord();
        return hasStickers != 0 || hasSelectedEffects != 0 || hasRecord;
    }

    /**
     * Builds one PublishContext from PublishLogic's data and logs the click. It saves through the
     * save service if one exists and then takes exactly one of three paths: the publish-flow
     * runner, a permission-gated publish, or a direct publish.
     */
    public final void onPublishClick(PublishRequest request) {
        PublishLogic value = (PublishLogic) publishLogic.getValue();
        // A null request passes a null option rather than false, so the context can tell "no
        // choice made" from an explicit false.
        PublishContext context = PublishContextFactory.create(value.fragment, value.editData, value.previewData, value.stickerData,
                value.filterData, value.tcmViewModel, request != null ? Boolean.valueOf(request.option) : null, 256);
        ClickEventSender.send("click_publish", context, new ClickParams("video_edit_page", 2));
        PublishSaveService.Companion.getClass();
        PublishSaveService saveService = PublishSaveServiceProvider.get();
        if (saveService != null) {
            saveService.saveOnPublish(value.fragment);
        }
        // An empty caption is written back as "" through PublishSetting so that no caption left
        // from earlier in the static setting is published.
        if (value.textState.text.length() == 0) {
            context.publishSetting.getClass();
            PublishSetting.setText("");
        }
        // In flow mode the runner receives an ordered list of steps instead of publishing
        // directly, and the permission branch below is skipped.
        if (PublishFlowSwitch.isEnabled()) {
            PublishFlowItem actionItem = new PublishActionItem();
            actionItem.action = new ArgLambda(context, value, 59);
            List list;
            // With PublishItemSwitch on, the action item is dropped and the list starts empty. For
            // example, switch off gives [action, pre, tcm, final]; switch on gives [pre, tcm,
            // final].
            if (PublishItemSwitch.isEnabled()) {
                list = new ArrayList<>();
            } else {
                list = ListUtils.mutableListOf(new PublishFlowItem[]{actionItem});
            }
            PrePublishItem prePublishItem = new PrePublishItem();
            // The TCM step is seeded with the current received TCM data and the flag held by
            // PublishLogic. Its primary and secondary actions are callbacks bound to the same
            // PublishLogic.
            TCMReceivedData data = (TCMReceivedData) value.tcmViewModel.receivedData.getCurrent();
            boolean tcmFlag = value.tcmFlag;
            TcmPublishItem tcmItem = new TcmPublishItem(data, tcmFlag);
            tcmItem.secondaryAction = new AccountDeleteCallback(value, 147);
            tcmItem.action = new AccountDeleteCallback(value, 149);
            FinalPublishItem finalItem = new FinalPublishItem();
            HostActivity activity = value.fragment.requireActivity();
            PublishFlowParams params = new PublishFlowParams(activity, context, "video_edit_page", "click_post");
            // The pre-publish, TCM and final steps are always appended in this order after any
            // action item, so the final step is always last.
            list.add(prePublishItem);
            list.add(tcmItem);
            list.add(finalItem);
            PublishFlowRunner.instance.getValue().run(params, list, new PublishFlowCallback(context, value, params, 16),
                    new ActionRef(value, 440), new AccountDeleteCallback(value, 153));
            return;
        }
        // This permission path is used only outside flow mode and only when the publish setting
        // says a permission is needed.
        if (context.publishSetting.needsPermission()) {
            // The show event is logged only when the prompt was never shown and the activity lacks
            // the permission. Logging does not stop the publish from continuing.
            if (!PublishPermissionConfig.wasPromptShown() && !PermissionHelper.instance.hasPermission(value.fragment.requireActivity())) {
                EventTracker.log("post_page_permission_show", null);
            }
            // An already-granted config publishes at once. Otherwise ensurePermission is given a
            // callback that holds the same context, and this method returns without publishing.
            if (PublishPermissionConfig.isGranted()) {
                value.publish(context);
                return;
            }
            PermissionHelper.instance.ensurePermission(value.fragment.requireActivity(), new PublishPermissionCallback(value, context), "publish");
            return;
        }
        // No permission is needed, so publish right away with the context built above.
        value.publish(context);
    }

    public final void extractCover() {
        CoverHelper value = (CoverHelper) coverHelper.getValue();
        // The (int) cast narrows the editor position to an int. The frame is requested at the
        // CoverInfo default size and delivered later to CoverCallback, not returned here.
        VideoEditor editor = value.preview.editor;
        // Grab the frame at the current playback position
        editor.getFrames(new int[]{(int) editor.getCurrentPosition()}, CoverInfo.defaultWidth, CoverInfo.defaultHeight, new CoverCallback(value, 2));
    }

    /**
     * These getters cast the lazily created value. The first call builds the view model in the
     * scope chosen in the constructor, and each later call returns that same instance.
     */
    public final CreativeFilterVM getFilterViewModel() {
        return (CreativeFilterVM) filterViewModel.getValue();
    }

    public final FragmentContainer getFragmentContainerOf() {
        return (FragmentContainer) fragmentContainer.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) previewViewModel.getValue();
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) editViewModel.getValue();
    }

    public final EditVolumeVM getVolumeViewModel() {
        return (EditVolumeVM) volumeViewModel.getValue();
    }

    public final void initEditPage() {
        // The start time is stamped before any other setup so that later logging based on
        // baseMobParams includes the whole page setup.
        getEditViewModel().editContext.baseMobParams.startTime = System.currentTimeMillis();
        PageEventReporter.report(rootView, "page_creation_video_edit");
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // View.post queues the runnable on the decor view. It runs on the UI thread
                    // after the current work, not inside this method.
                    HandlerHook.viewPost(decorView, new IndexedRunnable(this, 163));
                }
            }
        }
        View view = rootView.findViewById(R.id.beo);
        view.setBackgroundColor(view.getContext().getResources().getColor(R.color.co));
        // The binder gets a callback tied to this fragment before the container's fragment is
        // attached below.
        FragmentBinder.bind(this, null, new AccountDeleteCallback(this, 154));
        // attach may return null. In that case the method ends at the closing if with no
        // observers, no preview load and no enter event.
        FragmentTransaction v = FragmentBinder.attach(getFragmentContainerOf().fragment);
        if (v != null) {
            // If the transaction throws IllegalStateException here, the error is logged and all
            // setup below is skipped.
            try {
                v.toString();
            } catch (IllegalStateException e) {
                Logger2.e(e);
                return;
            }
            v.commit(AdLogEventIds.get$arr$(120));
            // Every observer below is registered with this fragment as owner. This includes the
            // event-bus keys, so delivery is tied to this fragment's lifecycle rather than needing
            // manual removal.
            getEditViewModel().uiEventRef.observe(this, new ObserverAdapter(this, 144));
            ((AIGCViewModel) aigcViewModel.getValue()).generationEvent.observe(this, new ObserverAdapter(this, 167));
            getPreviewViewModel().playEventRef.observe(this, new ObserverAdapter(this, 169));
            getEditViewModel().panelEventRef.observe(this, new ObserverAdapter(this, 171));
            getEditViewModel().toolEventRef.observe(this, new ObserverAdapter(this, 174));
            getEditViewModel().musicEventRef.observe(this, new ObserverAdapter(this, 175));
            getEditViewModel().effectEventRef.observe(this, new ObserverAdapter(this, 177));
            getEditViewModel().voiceEventRef.observe(this, new ObserverAdapter(this, 179));
            getEditViewModel().textEventRef.observe(this, new ObserverAdapter(this, 181));
            getEditViewModel().stateEventRef.observe(this, new ObserverAdapter(this, 176));
            getEditViewModel().progressEventRef.observe(this, new ObserverAdapter(this, 178));
            getEditViewModel().coverEventRef.observe(this, new ObserverAdapter(this, 180));
            getEditViewModel().publishEventRef.observe(this, new ObserverAdapter(this, 182));
            getEditViewModel().speedEventRef.observe(this, new ObserverAdapter(this, 183));
            getEditViewModel().trimEventRef.observe(this, new ObserverAdapter(this, 185));
            // The filter view model's flag is set to false before subscribing to its change
            // events.
            getFilterViewModel().enabledFlag = false;
            getFilterViewModel().filterChangeEvent.observe(this, new ObserverAdapter(this, 187));
            getVolumeViewModel().dismissEventCopy.observe(this, new ObserverAdapter(this, 190));
            getEditViewModel().draftEventRef.observe(this, new ObserverAdapter(this, 193));
            getPreviewViewModel().pauseEventRef.observe(this, new ObserverAdapter(this, 141));
            getPreviewViewModel().stickerLive.observe(this, new ObserverAdapter(this, 147));
            getPreviewViewModel().undoLive.observe(this, new ObserverAdapter(this, 150));
            getEditViewModel().layoutEventRef.observe(this, new ObserverAdapter(this, 154));
            getEditViewModel().exportEventRef.observe(this, new ObserverAdapter(this, 157));
            getEditViewModel().saveEventRef.observe(this, new ObserverAdapter(this, 159));
            EventBus eventBus = EventBusHolder.instance;
            // The two event-bus channels are looked up by string key. Anything posting to
            // "cover_info_update" or "publish_data_event" must use exactly these names.
            eventBus.get("cover_info_update").observeEvent(this, new ObserverAdapter(this, 161));
            eventBus.get("publish_data_event").observeEvent(this, new ObserverAdapter(this, 163));
            ((MusicTrimViewModel) musicTrimViewModel.getValue()).trimEvent.observe(this, new ObserverAdapter(this, 166));
            // The preview loader is only created and loaded when photo mode is off; LazyThreadSafetyMode.NONE
            // defers it until this call.
            if (!PhotoModeFlag.isEnabled()) {
                ((PreviewLoader) previewLoader.getValue()).load();
            }
            // The continuation is attached to the holder's task only after the callable is
            // submitted. It runs on TaskExecutor2.executor, with DownloadCallback2 receiving this
            // fragment.
            TaskHolder taskHolder = new TaskHolder<>();
            TaskExecutor2.submit(new IndexedCallable(taskHolder, 70));
            taskHolder.task.continueWith(new DownloadCallback2(this, 38), TaskExecutor2.executor, null);
            // The enter event is reported only when the page was not reached from the clip page.
            // That flag is computed in onActivityCreated before this method runs.
            if (!getEditViewModel().editContext.creativeInfo.fromClipPage2EditPage) {
                EditContext editContext = getEditViewModel().editContext;
                CreativeFilterVM filterViewModel = getFilterViewModel();
                EventReporter3.report("enter_video_edit_page", new ArgLambda(editContext, filterViewModel, 69));
                // The enter source is logged only for non-draft sessions whose shoot way passes
                // EnterEventLogger.shouldLog.
                if (!getEditViewModel().editContext.creativeInfo.isFromDraft && EnterEventLogger.shouldLog(getEditViewModel().editContext.baseMobParams.shootWay)) {
                    EnterEventLogger.log("key_enter_edit_source", EnterSourceBuilder.build(getEditViewModel().editContext.creativeInfo));
                }
            }
            return;
        }
    }

    /**
     * Undoes the user's edits. resetVolume=true also restores both volumes to 1.0, closes the
     * volume and voice-over panels and rebuilds the title info from the context's title params.
     * Filters, stickers, effects, recorded audio and the effects panel are reset whatever the
     * flag.
     */
    public final void resetEdits(boolean resetVolume) {
        if (resetVolume) {
            getVolumeViewModel().setVideoVolume(1.0F);
            getVolumeViewModel().setMusicVolume(1.0F);
            if (hasChildFragment("EditVolume")) {
                removeChildFragment("EditVolume");
            }
            if (hasChildFragment("EditVoiceOver")) {
                removeChildFragment("EditVoiceOver");
            }
            // This uses the same arguments as the initial title setup in onActivityCreated, so the
            // title returns to what the context provided.
            getEditViewModel().publishTitleInfo = PublishTitleInfo.create(getEditViewModel().editContext.titleParams, null, null, null, 15);
        }
        FilterManager.Companion.getClass();
        FilterManager filterManager = FilterManagerProvider.get();
        if (filterManager != null) {
            filterManager.clearFilter(this);
        }
        ((StickerControlViewModel) stickerViewModel.getValue()).clearEvent.post(Unit.INSTANCE);
        EffectsService.Companion.getClass();
        EffectsService effects = EffectsProvider.get();
        if (effects != null) {
            effects.resetEffects(this);
        }
        AudioRecorderParam audioRecorderParam = getPreviewViewModel().previewInfo.audioRecorderParam;
        // An index of 0 or more means a recorded track is in the editor. After removal the index
        // is set to -2, which fails this check, so a second reset does not remove a track twice.
        if (audioRecorderParam.audioRecordIndex >= 0) {
            getPreviewViewModel().editor.removeAudioTrack(audioRecorderParam.audioRecordIndex);
            audioRecorderParam.audioRecordIndex = -2;
        }
        // The URL and undo stack are cleared even when no track was attached, so a later hasRecord
        // check starts from empty state.
        audioRecorderParam.audioUrl = "";
        audioRecorderParam.mStack.clear();
        if (hasChildFragment("EditEffects")) {
            removeChildFragment("EditEffects");
        }
    }

    /**
     * Does nothing when no EffectsService is registered. The panel-show tracking fires whenever
     * the service exists, even if EffectPanelSwitch then keeps the panel from being shown.
     */
    public final void showEffectsPanel(boolean visible) {
        FragmentContainer container = getFragmentContainerOf();
        container.getClass();
        EffectsService.Companion.getClass();
        EffectsService effects = EffectsProvider.get();
        if (effects != null) {
            PanelTracker.onPanelShow(PanelType.EditEffectPanel);
            if (EffectPanelSwitch.isEnabled()) {
                container.show(effects.provideEffectsFragment(), AdLogEventIds.get$arr$(117));
                CreationFragment fragment = container.fragment;
                // The instanceof test already rejects null, so the extra null check never changes
                // the outcome.
                if (fragment instanceof CreationFragment && fragment != null) {
                    fragment.setChildVisible(visible, "EditEffects");
                }
            }
        }
    }

    /**
     * Shows or hides the "EditLogic" child of the container's fragment. Nothing happens if that
     * fragment is not a CreationFragment.
     */
    public final void setEditLogicVisible(boolean visible) {
        CreationFragment fragment = getFragmentContainerOf().fragment;
        if (fragment instanceof CreationFragment && fragment != null) {
            fragment.setChildVisible(visible, "EditLogic");
        }
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = this.mArguments;
        ViewGroup group = (ViewGroup) rootView.findViewById(R.id.b9b);
        Context context = getContext();
        // The content loader is built on the b9b container and stored as pendingState before the
        // arguments are checked, so it exists even on the path that pops the page.
        ContentLoader contentLoader = new ContentLoader(context, group);
        getEditViewModel().pendingState = contentLoader;
        TCMReceivedData data = null;
        EditContext editContext;
        Unit unit;
        // unit serves as a found-flag: it is non-null only when the arguments hold a
        // "key_edit_context" parcelable.
        if (arguments != null && (editContext = (EditContext) arguments.getParcelable("key_edit_context")) != null) {
            // The full edit context is serialized to JSON only in debug builds, since the object
            // can be large.
            if (AppContextHolder.isDebug) {
                Logger2.d("EditFragment, received edit context, data: " + GsonHolder.getInstance().getGson().toJson(editContext));
            }
            getEditViewModel().editContext = editContext;
            getEditViewModel().coverInfo = editContext.coverInfo;
            // The music segment is taken from the context, through copy(), only when the preview
            // config is disabled; otherwise musicSegmentInfo is left as it was.
            if (!getEditViewModel().editContext.previewInfo.config.enabled) {
                EditViewModel editViewModel = getEditViewModel();
                MusicSegmentInfo musicSegmentInfo = editContext.previewInfo.musicSegment;
                editViewModel.musicSegmentInfo = musicSegmentInfo != null ? musicSegmentInfo.copy() : null;
            }
            getEditViewModel().publishTitleInfo = PublishTitleInfo.create(editContext.titleParams, null, null, null, 15);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit != null) {
            EditContext editContext2 = getEditViewModel().editContext;
            // Replacing music always clears the clip-page flag; otherwise the flag follows
            // clipConfig.enabled. For example, not replacing with clipConfig enabled gives true,
            // so initEditPage skips the enter event.
            editContext2.creativeInfo.fromClipPage2EditPage = getEditViewModel().isReplacingMusic() ? false : editContext2.clipConfig.enabled;
            // pendingTitle stores this fragment's toString() value.
            getEditViewModel().pendingTitle = toString();
            ((AIGCViewModel) aigcViewModel.getValue())
                    .setup(getEditViewModel().editContext.previewInfo, getEditViewModel().editContext.externalContext.duetContext,
                            getEditViewModel().editContext.creativeInfo.creationId);
            Iterable currentPropFrom = getEditViewModel().editContext.creativeInfo.currentPropFrom;
            if (currentPropFrom != null) {
                // CollectionUtils.estimateSize sizes the list from the iterable, falling back to
                // 10 where the size is unknown, before the prop ids are collected for one report.
                int size = CollectionUtils.estimateSize(currentPropFrom, 10);
                ArrayList<String> propIds = new ArrayList<>(size);
                for (PropItemModel propItem : (Iterable<PropItemModel>) currentPropFrom) {
                    propIds.add(propItem.propId);
                }
                new PropLogger("EditFragment", propIds).report();
            }
            EditViewModel editViewModel2 = getEditViewModel();
            // TCM data is rebound only for a ready context that comes from a draft in story mode.
            // data stays null if the extra creation context or its TCM context is missing.
            if (editViewModel2.checkContextReady(null) && editViewModel2.editContext.creativeInfo.isFromDraft && editViewModel2.isStoryMode()) {
                CreationTcmViewModel value = (CreationTcmViewModel) tcmViewModel.getValue();
                ExtraCreationContext extraCreationContext = getEditViewModel().editContext.extraCreationContext;
                if (extraCreationContext != null) {
                    TcmContext tcmContext = extraCreationContext.tcmContext;
                    if (tcmContext != null) {
                        data = tcmContext.tcmReceivedData;
                    }
                }
                EventLogger.bindLiveData(value.tcmReceived, data);
            }
            // Without the permission, a request is needed for a non-draft, single-clip session
            // with no replace-music context. With FeatureSwitch2 on, story mode also skips the
            // request. For example, a story-mode single clip asks only when the switch is off.
            if (!PermissionChecker.holder.instance.hasPermission(getContext())) {
                EditContext editContext3 = getEditViewModel().editContext;
                int needsPermission;
                if (!editContext3.creativeInfo.isFromDraft && editContext3.creativeInfo.isSingleClip() && editContext3.externalContext.replaceMusicContext == null) {
                    needsPermission = 1;
                } else {
                    needsPermission = 0;
                }
                if (!FeatureSwitch2.isEnabled() ? needsPermission != 0 : !editContext3.isStoryMode() && needsPermission != 0) {
                    // This returns without calling initEditPage. From here, setup continues only
                    // through PermissionCallback, which holds this fragment.
                    PermissionHelper.instance.requestPermission(requireActivity(), new PermissionCallback(this), "editpage", true);
                    return;
                }
            }
            initEditPage();
            return;
        }
        // Without an edit context the page cannot be built, so it is popped instead.
        CreationFragment.popPage(this, null, null, null, 7);
    }

    @Override
    public final void onDestroy() {
        // The TCM view model is shared-scoped. Its three bound live-data values are reset to null
        // and tcmEnabled is cleared, so no data from this page stays bound to it.
        super.onDestroy();
        Logger2.d("EditFragment aab_frag, " + this + " onDestroy");
        CreationTcmViewModel value = (CreationTcmViewModel) tcmViewModel.getValue();
        EventLogger.bindLiveData(value.tcmLive, null);
        EventLogger.bindLiveData(value.tcmStatus, null);
        EventLogger.bindLiveData(value.tcmReceived, null);
        value.tcmEnabled = false;
        ((AIGCViewModel) aigcViewModel.getValue()).release();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Saving to the device is cancelled, and both caches are reset, only when
        // PublishFeatureFlags is on.
        if (PublishFeatureFlags.isEnabled()) {
            ((SaveDeviceManager) saveDeviceManager.getValue()).cancel(9);
            SaveDeviceCache.instance.reset();
            SaveDeviceCache.cache.clear();
        }
        // getValue() here creates the holder if it was never used. A null handle is skipped, and
        // nulling it afterwards keeps a later call from cancelling the same handle again.
        SubscriptionHolder value = (SubscriptionHolder) subscriptionHolder.getValue();
        CancelHandle cancelHandle = value.handle;
        if (cancelHandle != null) {
            cancelHandle.cancel(null);
        }
        value.handle = null;
    }

    @Override
    public final void onHiddenChanged(boolean z) {
        // The API hook may intercept this call
        if (new HeliosApiHook().preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/edit/editlogic/EditFragment", "onHiddenChanged", this, new Object[]{Boolean.valueOf(z)}, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsDtr670JGXD2ZCkK5TqxOFGBcj7wJuvt3quNs=")).intercept) {
            return;
        }
        // false is posted when the user-visible hint is off or the fragment is now hidden. true is
        // posted only when the hint is on and the fragment is shown.
        super.onHiddenChanged(z);
        if (!mUserVisibleHint || z) {
            getEditViewModel().visibilityEvent.post(Boolean.FALSE);
        } else {
            getEditViewModel().visibilityEvent.post(Boolean.TRUE);
        }
    }
}
