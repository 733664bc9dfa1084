/*
 * Drives the video recording page: it wires views and view-model observers once the activity
 * exists, shows exit prompts and the speed panel, reports shooting events and formats the
 * elapsed-time label. When recording ends, it either hands the result back to an external caller
 * or builds an EditContext and opens the edit page. Most work is delegated to configurators and
 * view models held in Lazy fields, so nothing is resolved until first use. The recording timeline
 * in RecordViewModel is the state most methods read, and several of them stop early when no
 * timeline exists. onCreateView runs before onActivityCreated, which sets up the views.
 */
package com.ss.android.ugc.aweme.creativetool.record.recordlogic;

import X.ActionSheet;
import X.ActionSheetBuilder;
import X.ActionSheetConfig;
import X.AlbumEntranceState;
import X.AlbumPreInflateTask;
import X.BoundCallback;
import X.BoundFunction;
import X.BuildingList;
import X.ButtonVisibilityTask;
import X.CameraReleaser;
import X.ClickAction;
import X.ClickActions;
import X.CollectionUtils;
import X.ConfirmExitClickListener;
import X.CornerParams;
import X.CreationPageType;
import X.CreativeGlobals;
import X.CreativeLog;
import X.CreativeToolInit;
import X.DialogBuilder;
import X.DialogParams;
import X.DismissClickListener;
import X.DisplayUtils;
import X.EditNavigator;
import X.EffectCacheSettings;
import X.EffectFetcher;
import X.EffectPrefetchSettings;
import X.EffectServices;
import X.EventLogger;
import X.EventParams;
import X.ExitDialogConfigurator;
import X.ExitShootMob;
import X.ExternalRecordCallback;
import X.ExternalRecordResult;
import X.FirstFrameSettings;
import X.FragmentTransactions;
import X.FullScreenConfig;
import X.HostActivity;
import X.IndexedCallback;
import X.IndexedClickListener;
import X.IndexedFunction;
import X.IterableUtils;
import kotlin.Lazy;
import X.LazyValues;
import X.ListBuilders;
import X.ListUtils;
import X.LocaleUtils;
import X.ModuleLog;
import X.ObservableData;
import X.PanelHost;
import X.PanelPreInflateTask;
import X.PanelTransaction;
import X.PanelVisibility;
import X.PluginConfigurator;
import X.PreInflaters;
import X.PreviewCornerSettings;
import X.PreviewImageView;
import X.PreviewTouchListener;
import X.PropTitleResolver;
import X.RecordButtonConfigurator;
import X.RecordEndConfigurator;
import X.RecordPreInflateTask;
import X.RecordSettings;
import X.ScaleTypes;
import X.ScopedViewModelProvider;
import X.SegmentUtils;
import X.ServiceLookup;
import X.ServiceRegistries;
import X.ServiceRegistry;
import X.SharedCallbacks;
import X.SharedProviders;
import X.SheetAction;
import X.ShootButtonSettings;
import X.ShootMob;
import X.SizeValue;
import X.SpeedOption;
import X.SpeedPanelConfigurator;
import X.SpeedPanelMob;
import X.SpeedPanelService;
import X.ToastBuilder;
import X.ToolPreInflateTask;
import X.TouchAreaHelper;
import X.TrendingEffectSource;
import X.UnitConverter;
import X.ViewPreInflater;
import X.VmScope;

import Y.FragmentClickListener;
import Y.FragmentObserver;
import Y.FragmentRunnable;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.tux.icon.TuxIconView;
import com.ss.android.ugc.aweme.audiorecord.AudioRecorderParam;
import com.ss.android.ugc.aweme.creativetool.ScreenAdapterViewModel;
import com.ss.android.ugc.aweme.creativetool.beauty.BeautyContext;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.CreativeInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewConfig;
import com.ss.android.ugc.aweme.creativetool.common.model.EditPreviewInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext;
import com.ss.android.ugc.aweme.creativetool.common.model.ExtractFrameInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.FrameItemInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.MusicSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.common.toolbar.ToolbarViewModel;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditContext;
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext;
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;
import com.ss.android.ugc.aweme.creativetool.model.AVBaseMobParams;
import com.ss.android.ugc.aweme.creativetool.model.AVChallenge;
import com.ss.android.ugc.aweme.creativetool.model.AVEffect;
import com.ss.android.ugc.aweme.creativetool.model.AVMusic;
import com.ss.android.ugc.aweme.creativetool.model.adapter.ExtraCreationContext;
import com.ss.android.ugc.aweme.creativetool.prop.PropContext;
import com.ss.android.ugc.aweme.creativetool.prop.PropItemModel;
import com.ss.android.ugc.aweme.creativetool.publish.PublishTitleInfo;
import com.ss.android.ugc.aweme.creativetool.publish.config.PublishSetting;
import com.ss.android.ugc.aweme.creativetool.publish.title.model.TitleExtraStruct;
import com.ss.android.ugc.aweme.creativetool.record.api.CameraManager;
import com.ss.android.ugc.aweme.creativetool.record.beauty.RecordBeautyVM;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.record.speed.RecordSpeedViewModel;
import com.ss.android.ugc.aweme.creativetool.record.widget.progress.RecordProgressVM;
import com.ss.android.ugc.aweme.sticker.data.CreateAnchorInfo;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.u;

/**
 * Fragment for the record page, with its layout passed to CreationFragment in the constructor. The
 * view fields below stay null until onActivityCreated looks them up. They stay null for good if
 * that method pops the back stack because no timeline exists.
 */
public final class RecordLogicFragment extends CreationFragment {
    /**
     * View references found in onActivityCreated. backIcon, backButton, leftButton and
     * recordTouchArea get their listeners there, so none of them may be used before that method
     * has run.
     */
    public TuxIconView backIcon;
    public View recordTouchArea;
    public TextView tipText;
    public View leftButton;
    public PreviewImageView previewImage;
    public View backButton;
    public TextView titleText;
    public FrameLayout topContainer;
    public FrameLayout cameraContainer;
    public FrameLayout bottomContainer;
    public FrameLayout speedContainer;
    /**
     * Built in onActivityCreated against a container found two parents above rootView, outside
     * this fragment's own layout.
     */
    public PanelHost shootPanelHost;
    public View rootOverlay;
    public FrameLayout albumContainer;
    public boolean hasPendingStart;
    /**
     * View models resolved on first getValue and cached by Lazy after that. The first three are
     * requested with VmScope.Shared, configVM comes through SharedProviders, and all the rest are
     * requested with VmScope.Page.
     */
    public final Lazy screenAdapterVM;
    public final Lazy effectVM;
    public final Lazy cameraVM;
    public final Lazy recordVM;
    public final Lazy configVM;
    public final Lazy recordUIVM;
    public final Lazy toolbarVM;
    public final Lazy progressVM;
    public final Lazy shootVM;
    public final Lazy filterVM;
    public final Lazy stickerVM;
    public final Lazy beautyVM;
    public final Lazy speedVM;
    public final Lazy layoutVM;
    public final Lazy musicVM;
    public final Lazy propVM;
    /**
     * Pixel value of 12 dp, computed once from the application context at construction and cast to
     * int, so any fraction is dropped.
     */
    public final int cornerRadiusPx;
    /**
     * Configurators created on first getValue. By the casts in this class, effectConfigurator
     * yields the RecordButtonConfigurator and timerConfigurator the RecordEndConfigurator, used by
     * endRecord and updateTimerText. exitDialogConfigurator yields the ExitDialogConfigurator,
     * pluginConfigurator the PluginConfigurator and speedConfigurator the SpeedPanelConfigurator.
     * The field names do not all match these types.
     */
    public final Lazy effectConfigurator;
    public final Lazy exitDialogConfigurator;
    public final Lazy pluginConfigurator;
    public final Lazy timerConfigurator;
    public final Lazy speedConfigurator;

    /**
     * Builds only the lazy holders. No view model or configurator is resolved until some method
     * calls getValue on it.
     */
    public RecordLogicFragment() {
        super(R.layout.xx);
        VmScope shared = VmScope.Shared;
        screenAdapterVM = LazyValues.of(new ScopedViewModelProvider(this, shared, 238));
        effectVM = LazyValues.of(new ScopedViewModelProvider(this, shared, 239));
        cameraVM = LazyValues.of(new ScopedViewModelProvider(this, shared, 240));
        VmScope page = VmScope.Page;
        recordVM = LazyValues.of(new ScopedViewModelProvider(this, page, 230));
        configVM = LazyValues.of(SharedProviders.get(211));
        recordUIVM = LazyValues.of(new ScopedViewModelProvider(this, page, 236));
        toolbarVM = LazyValues.of(new ScopedViewModelProvider(this, page, 237));
        progressVM = LazyValues.of(new ScopedViewModelProvider(this, page, 226));
        shootVM = LazyValues.of(new ScopedViewModelProvider(this, page, 227));
        filterVM = LazyValues.of(new ScopedViewModelProvider(this, page, 228));
        stickerVM = LazyValues.of(new ScopedViewModelProvider(this, page, 229));
        beautyVM = LazyValues.of(new ScopedViewModelProvider(this, page, 231));
        speedVM = LazyValues.of(new ScopedViewModelProvider(this, page, 232));
        layoutVM = LazyValues.of(new ScopedViewModelProvider(this, page, 233));
        musicVM = LazyValues.of(new ScopedViewModelProvider(this, page, 234));
        propVM = LazyValues.of(new ScopedViewModelProvider(this, page, 235));
        cornerRadiusPx = (int) UnitConverter.dpToPx(CreativeGlobals.application, 12.0f);
        new IndexedCallback(this, 91);
        new IndexedCallback(this, 90);
        effectConfigurator = LazyValues.of(new IndexedFunction(this, 246));
        exitDialogConfigurator = LazyValues.of(new IndexedFunction(this, 242));
        pluginConfigurator = LazyValues.of(new IndexedFunction(this, 244));
        timerConfigurator = LazyValues.of(new IndexedFunction(this, 245));
        speedConfigurator = LazyValues.of(new IndexedFunction(this, 243));
    }

    /**
     * Tags this fragment as the Record page type.
     */
    @Override
    public final CreationPageType getTracker() {
        return CreationPageType.Record;
    }

    /**
     * Answers from the timeline state. No timeline returns false, and a pending anchor returns
     * true without any prompt. One or more recorded segments opens the exit prompt and returns
     * true. A timeline with zero segments logs the exit-shoot event without album and returns
     * false.
     */
    @Override
    public final boolean isPublishPage() {
        if (!getRecordViewModel().hasTimeline()) {
            return false;
        } else if (getRecordViewModel().timeline.hasPendingAnchor()) {
            return true;
        } else if (getRecordViewModel().timeline.getSegmentCount() > 0) {
            showExitDialog();
            return true;
        } else {
            // Reached only with a timeline that holds no segments, so this event marks leaving
            // without any footage.
            reportExitShoot(false);
            return false;
        }
    }

    /**
     * Finishes recording through the RecordEndConfigurator. The canEndRecord flag guards the whole
     * method and is cleared at once, so a second call does nothing. External recordings go back
     * through the caller's callback and the page closes. A normal timeline of at least 1000 ms is
     * packed into an EditContext and the edit page opens. A shorter one shows a toast.
     */
    public final void endRecord() {
        RecordEndConfigurator configurator = (RecordEndConfigurator) timerConfigurator.getValue();
        // The log invokes canEndRecord, and the check below invokes it a second time.
        CreativeLog.i(configurator.tag,
                "endRecord, recordStage: " + configurator.recordViewModel.recordStage.getValue() + ", endRecordFlag: "
                + configurator.canEndRecord.invoke().booleanValue() + ", outputMediaInfoSize: "
                + configurator.recordViewModel.timeline.getOutputMediaInfos().size());
        if (configurator.canEndRecord.invoke().booleanValue()) {
            // Cleared before any work so that repeated calls are ignored. The empty-output case
            // below is the only one in this method that sets it back to true.
            configurator.setCanEndRecord.invoke(Boolean.FALSE);
            if (configurator.recordViewModel.isExternalRecord()) {
                // External recordings check the view model's minimum duration instead of the fixed
                // 1000 ms used for normal ones. For example, a minimum of 3000 ms with 2500 ms
                // recorded shows the toast and stops before the callback.
                if (configurator.recordViewModel.timeline.getDuration() < configurator.recordViewModel.getMinDuration()) {
                    ToastBuilder.make(configurator.fragment.getActivity(), R.string.bzs).show();
                    return;
                }
                // Read with snapshot() here, while the edit path reads getExtractFrameInfo()
                // directly and builds its own frame lists.
                ExtractFrameInfo frameInfo = configurator.frameExtractor.getExtractFrameInfo().snapshot();
                FilterItemModel filterItem = (FilterItemModel) configurator.filterViewModel.selectedFilter.getValue();
                FilterContext filterContext;
                if (filterItem != null) {
                    // The selected filter is passed through FilterItemModel.copyOf and wrapped in
                    // a one-item FilterContext. With no selection the FilterContext is null.
                    ArrayList filters = CollectionUtils.arrayListOf(new FilterItemModel[]{FilterItemModel.copyOf(filterItem, 123)});
                    filterContext = new FilterContext(filters);
                } else {
                    filterContext = null;
                }
                RecordViewModel recordViewModel = configurator.recordViewModel;
                ExternalRecordCallback callback = recordViewModel.recordContext.externalCallback;
                // Without a callback nothing is delivered, but the page is still closed below.
                if (callback != null) {
                    Function1<ExternalRecordResult, Unit> onRecordFinished = callback.onRecordFinished;
                    int requestCode = callback.requestCode;
                    List<VideoSegmentInfo> segments = recordViewModel.getVideoSegments();
                    BeautyContext beautyContext = configurator.beautyViewModel.beautyContext;
                    onRecordFinished.invoke(new ExternalRecordResult(requestCode, segments, frameInfo, beautyContext, filterContext));
                }
                configurator.pageController.close();
            } else if (configurator.recordViewModel.timeline.getDuration() >= 1000L) {
                // With no output media there is nothing to hand to the edit page, so the flag is
                // restored and a later endRecord call can try again.
                if (configurator.recordViewModel.timeline.getOutputMediaInfos().isEmpty()) {
                    CreativeLog.e(configurator.tag, "Output media info is empty");
                    configurator.setCanEndRecord.invoke(Boolean.TRUE);
                    return;
                }
                FilterItemModel filterItem = (FilterItemModel) configurator.filterViewModel.selectedFilter.getValue();
                FilterContext filterContext;
                if (filterItem != null) {
                    // Sets from to 0 on the filter object the view model holds, not on a copyOf
                    // result as the external path does, before wrapping it.
                    filterItem.from = 0;
                    ArrayList filters = CollectionUtils.arrayListOf(new FilterItemModel[]{filterItem});
                    filterContext = new FilterContext(filters);
                } else {
                    filterContext = null;
                }
                BeautyContext beautyContext = configurator.beautyViewModel.beautyContext;
                // With no activity, no camera release or navigation happens and the method ends
                // here.
                HostActivity activity = configurator.fragment.getActivity();
                if (activity != null) {
                    // The camera is released before the edit context is built and the edit page is
                    // started.
                    CameraReleaser.release(configurator.fragment, activity, configurator.cameraManager,
                            configurator.recordSession, configurator.tag);
                    EditNavigator navigator = CreativeGlobals.services.editNavigator;
                    RecordViewModel recordViewModel = configurator.recordViewModel;
                    CameraManager cameraManager = configurator.cameraManager;
                    ExtractFrameInfo frameInfo = configurator.frameExtractor.getExtractFrameInfo();
                    MusicSegmentInfo musicSegment = recordViewModel.getMusicSegment();
                    MusicSegmentInfo clippedMusic;
                    // Music is clipped to the recorded length, starting at its own start time. For
                    // example, a 5000 ms start with a 12000 ms timeline gives a clip from 5000 to
                    // 17000 ms. With no music segment, clippedMusic is null.
                    if (musicSegment != null) {
                        clippedMusic = musicSegment.copy();
                        long start = clippedMusic.getStartTime();
                        long end = clippedMusic.getStartTime() + recordViewModel.timeline.getDuration();
                        clippedMusic.setClipInfo(new SegmentClipInfo(start, end, 1.0F, 1.0F, 0));
                    } else {
                        clippedMusic = null;
                    }
                    // Builds a map with the same keys as frameInfo.frames, where each value is a
                    // new ArrayList of FrameItemInfo.copyOf results. It is used only when
                    // frameInfo is non-null, by copyWithFrames further down.
                    HashMap frames = new HashMap<>();
                    if (frameInfo != null) {
                        for (Map.Entry<Integer, List<FrameItemInfo>> entry : frameInfo.frames.entrySet()) {
                            Object key = entry.getKey();
                            Iterable items = entry.getValue();
                            int size = IterableUtils.sizeOrDefault(items, 10);
                            ArrayList copies = new ArrayList<>(size);
                            for (FrameItemInfo item : (Iterable<FrameItemInfo>) items) {
                                copies.add(FrameItemInfo.copyOf(item));
                            }
                            frames.put(key, new ArrayList<>(copies));
                        }
                    }
                    // Keeps only the anchor pairs that carry a prop, then collects those props.
                    // The PropContext built from them lets PropTitleResolver produce a title
                    // derived from the props.
                    List<Pair<CreateAnchorInfo, PropItemModel>> anchorProps = recordViewModel.anchorProps;
                    ArrayList<Pair<CreateAnchorInfo, PropItemModel>> withProps = new ArrayList<>();
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : anchorProps) {
                        if (pair != null && pair.second != null) {
                            withProps.add(pair);
                        }
                    }
                    ArrayList<PropItemModel> props = new ArrayList<>();
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : withProps) {
                        if (pair != null) {
                            PropItemModel prop = pair.second;
                            if (prop != null) {
                                props.add(prop);
                            }
                        }
                    }
                    PublishTitleInfo titleInfo = recordViewModel.recordContext.titleInfo;
                    // A null result leaves the record context's title info in place.
                    PublishTitleInfo propTitle = PropTitleResolver.resolve(new PropContext(props));
                    if (propTitle != null) {
                        // The prop title is appended after one space. For example, "my clip" and
                        // "#dance" join as "my clip #dance".
                        String title = titleInfo.title + " " + propTitle.title;
                        ArrayList titleExtras = new ArrayList<>();
                        // Existing title extras are kept as they are, because the original title
                        // stays at the front of the joined string and their positions do not move.
                        titleExtras.addAll(titleInfo.titleExtras);
                        Iterable propExtras = propTitle.titleExtras;
                        ArrayList shiftedExtras = new ArrayList<>();
                        for (TitleExtraStruct struct : (Iterable<TitleExtraStruct>) propExtras) {
                            // Each prop hashtag's start is recomputed against the joined title
                            // from "#" + hashTagName, and end keeps its distance from start as in
                            // the prop title. Only the listed fields are carried over; the rest are
                            // null or false.
                            int start = u.LIIILL(title, "#" + struct.hashTagName, 0, false, 6);
                            // Worked example: if the recomputed start is 8 and the tag ran from 0
                            // to 6 in the prop title, end becomes 8 + (6 - 0) = 14.
                            int end = start + (struct.end - u.LIIILL(propTitle.title, "#" + struct.hashTagName, 0, false, 6));
                            String hashTagName = struct.hashTagName;
                            boolean isStarAtlasTag = struct.isStarAtlasTag;
                            int type = struct.type;
                            String hashTagId = struct.hashTagId;
                            int subType = struct.subType;
                            shiftedExtras.add(new TitleExtraStruct(isStarAtlasTag, start, end, null, hashTagId, type, false, null,
                                    hashTagName, null, subType, null, null));
                        }
                        titleExtras.addAll(shiftedExtras);
                        // Challenges are the record context's list followed by the prop title's
                        // list. Duplicates are not removed.
                        ArrayList<AVChallenge> challenges = new ArrayList<>();
                        challenges.addAll(titleInfo.challenges);
                        challenges.addAll(propTitle.challenges);
                        // Only the local titleInfo is replaced. recordContext.titleInfo itself is
                        // not reassigned.
                        titleInfo = new PublishTitleInfo(title, titleExtras, challenges, "");
                    }
                    // True once the summed segment durations reach the view model's minimum. The
                    // value feeds canGoBack below.
                    boolean reachedMinDuration = recordViewModel.getMinDuration()
                            <= SegmentUtils.getTotalDuration(recordViewModel.getVideoSegments());
                    CreativeInfo creativeInfo = recordViewModel.recordContext.creativeInfo;
                    int cameraFacing = cameraManager.getCameraFacing();
                    // Timer seconds are passed only when the timer is enabled. Otherwise the value
                    // is null.
                    Integer timerSeconds = recordViewModel.timerEnabled ? Integer.valueOf(recordViewModel.getTimerSeconds()) : null;
                    List<Pair<CreateAnchorInfo, PropItemModel>> propPairs = recordViewModel.anchorProps;
                    // Two lists are derived from anchorProps: the props from the second members
                    // and the anchors from the first. filterNotNull drops nulls from both, whether
                    // they come from null pairs or null members.
                    int propCount = IterableUtils.sizeOrDefault(propPairs, 10);
                    ArrayList<PropItemModel> propItems = new ArrayList<>(propCount);
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : propPairs) {
                        propItems.add(pair != null ? pair.second : null);
                    }
                    List propList = ListUtils.filterNotNull(propItems);
                    boolean noMusic = recordViewModel.getMusicSegment() == null;
                    List<Pair<CreateAnchorInfo, PropItemModel>> anchorPairs = recordViewModel.anchorProps;
                    int anchorCount = IterableUtils.sizeOrDefault(anchorPairs, 10);
                    ArrayList<CreateAnchorInfo> anchorItems = new ArrayList<>(anchorCount);
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : anchorPairs) {
                        anchorItems.add(pair != null ? pair.first : null);
                    }
                    List anchorList = ListUtils.filterNotNull(anchorItems);
                    boolean fromDraft = recordViewModel.isFromDraft();
                    String draftId = recordViewModel.getDraftId();
                    // Copies the record's CreativeInfo with camera facing, timer, the no-music
                    // flag, anchors, props and draft fields filled in for the edit page.
                    CreativeInfo editCreativeInfo = CreativeInfo.copy(creativeInfo, null, 1, null, cameraFacing, timerSeconds,
                            noMusic, null, false, anchorList, propList, false, Boolean.FALSE, fromDraft, draftId, 58637509);
                    // Mob params are stamped with the page name video_shoot_page and the current
                    // wall-clock time in milliseconds.
                    AVBaseMobParams mobParams = AVBaseMobParams.copy(recordViewModel.recordContext.createParams, null,
                            "video_shoot_page", System.currentTimeMillis(), null, null, 0L, 16343);
                    List<VideoSegmentInfo> segments = recordViewModel.getVideoSegments();
                    // Preview size comes from the timeline's video size pair, where first is the
                    // width and second the height.
                    int width = ((Number) recordViewModel.timeline.getVideoSize().first).intValue();
                    int height = ((Number) recordViewModel.timeline.getVideoSize().second).intValue();
                    EditPreviewConfig previewConfig = new EditPreviewConfig(1, width, height, false, 0.0F, 0.0F);
                    // Sums the segment durations into an int clip end, casting each duration to
                    // int before adding it. For example, segments of 3000 and 4500 ms give a video
                    // clip from 0 to 7500 ms.
                    Iterator<VideoSegmentInfo> iterator = segments.iterator();
                    int totalDuration = 0;
                    while (iterator.hasNext()) {
                        totalDuration += (int) iterator.next().getDurationMs();
                    }
                    SegmentClipInfo videoClip = new SegmentClipInfo(0L, totalDuration, 1.0F, 1.0F, 0);
                    // A fresh AudioRecorderParam is used unless an earlier edit context replaces
                    // it below.
                    AudioRecorderParam audioRecorderParam = new AudioRecorderParam();
                    EditPreviewInfo previewInfo = new EditPreviewInfo(segments, previewConfig, clippedMusic, videoClip, null,
                            audioRecorderParam, null, null);
                    ExternalContext externalContext = recordViewModel.recordContext.externalContext;
                    // Copies the duet switch, layout and current mic value from the view model
                    // into the duet context. That context reaches the edit page through
                    // externalContext.
                    if (externalContext.duetContext != null) {
                        externalContext.duetContext.switch_ = recordViewModel.duetSwitch;
                        externalContext.duetContext.layout = recordViewModel.duetLayout;
                        externalContext.duetContext.enableMic = (Boolean) recordViewModel.duetMicEnabled.getValue();
                    }
                    List<Pair<CreateAnchorInfo, PropItemModel>> selectedPairs = recordViewModel.anchorProps;
                    ArrayList<Pair<CreateAnchorInfo, PropItemModel>> selectedWithProps = new ArrayList<>();
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : selectedPairs) {
                        if (pair != null && pair.second != null) {
                            selectedWithProps.add(pair);
                        }
                    }
                    ArrayList<PropItemModel> selectedProps = new ArrayList<>();
                    for (Pair<CreateAnchorInfo, PropItemModel> pair : selectedWithProps) {
                        if (pair != null) {
                            PropItemModel prop = pair.second;
                            if (prop != null) {
                                selectedProps.add(prop);
                            }
                        }
                    }
                    // Overwrites any earlier propContext on the external context with the props
                    // currently attached to anchors.
                    externalContext.propContext = new PropContext(selectedProps);
                    // Only the publish permission is carried into PublishSetting.
                    int permission = recordViewModel.recordContext.publishConfig.permission;
                    PublishSetting publishSetting = new PublishSetting(permission);
                    // Frame info reaches the edit page only when it exists, combined with the
                    // frame map built above.
                    ExtractFrameInfo editFrameInfo = frameInfo != null ? ExtractFrameInfo.copyWithFrames(frameInfo, frames) : null;
                    // For example, a single-take recording that is not long video and has not
                    // reached the minimum gives false. Any recording that is not single-take gives
                    // true.
                    boolean canGoBack = !recordViewModel.isSingleTake() || recordViewModel.isLongVideo() || reachedMinDuration;
                    ExtraCreationContext extraCreationContext = new ExtraCreationContext(canGoBack, null, false, null);
                    EditContext editContext = new EditContext(editCreativeInfo, mobParams, previewInfo, externalContext,
                            publishSetting, null, null, filterContext, null, beautyContext, editFrameInfo, titleInfo, null,
                            extraCreationContext, null, 45408);
                    // When the view model holds an earlier EditContext, its sticker, effect, draft
                    // and title data replace the new ones. Beauty falls back to the old one only
                    // when none is selected now. The old titleInfo overrides the prop-merged title
                    // built above.
                    EditContext previousEditContext = recordViewModel.editContext;
                    if (previousEditContext != null) {
                        editContext.stickerContext = previousEditContext.stickerContext;
                        editContext.effectContext = previousEditContext.effectContext;
                        editContext.draftContext = previousEditContext.draftContext;
                        if (beautyContext == null) {
                            editContext.beautyContext = previousEditContext.beautyContext;
                        }
                        editContext.titleInfo = previousEditContext.titleInfo;
                        // The preview takes the earlier audio recorder params, time effect and
                        // music segment. The clipped music built above is replaced by the earlier
                        // segment.
                        previewInfo.audioRecorderParam = previousEditContext.previewInfo.audioRecorderParam;
                        previewInfo.timeEffect = previousEditContext.previewInfo.timeEffect;
                        previewInfo.musicSegment = previousEditContext.previewInfo.musicSegment;
                        ExtraCreationContext previousExtra = editContext.extraCreationContext;
                        if (previousExtra != null) {
                            // markRestored is called on the extra context of the new EditContext,
                            // the one created above with canGoBack.
                            previousExtra.markRestored();
                        }
                    }
                    // Hands the assembled context to the global edit navigator, using the activity
                    // checked above.
                    navigator.startEdit(activity, editContext, false, null);
                    return;
                }
            } else {
                // 录制时长不足 1 秒
                ToastBuilder.make(configurator.fragment.getContext(), R.string.eze).show();
                // After the toast, single-take recordings, or any recording when the draft flow is
                // off, drop their segments. Otherwise the short segments stay on the timeline and
                // the flag stays false.
                if (configurator.recordViewModel.isSingleTake() || !RecordSettings.isDraftFlowEnabled()) {
                    configurator.recordViewModel.clearSegments();
                    return;
                }
            }
        }
    }

    /**
     * Resolves the page-scoped speed view model on first call, and Lazy returns the same instance
     * afterwards.
     */
    public final RecordSpeedViewModel getSpeedViewModel() {
        return (RecordSpeedViewModel) speedVM.getValue();
    }

    /**
     * Most methods here read recording state through this accessor, which resolves the page-scoped
     * view model on first call.
     */
    public final RecordViewModel getRecordViewModel() {
        return (RecordViewModel) recordVM.getValue();
    }

    /**
     * Logs the exit-shoot event with the selected prop and the album flag. Drafts only get an info
     * log and no event.
     */
    public final void reportExitShoot(boolean isWithAlbum) {
        if (getRecordViewModel().isFromDraft()) {
            CreativeLog.i("RecordLogicFragment", "Skip mob exit shoot as it is from draft");
            return;
        }
        ExitShootMob.log(getRecordViewModel().recordContext,
                (PropItemModel) getRecordViewModel().selectedPropStateLive.getValue(), isWithAlbum);
    }

    /**
     * Gathers the shooting context for ShootMob: creation id, shoot way and enter-from from the
     * record context, plus the selected prop id, filter id, music id and speed rate. Each of the
     * last four is null when nothing is selected. Beauty counts as used whenever the beauty state
     * holds any non-null value.
     */
    public final void reportShootEvent(String eventName) {
        String creationId = getRecordViewModel().recordContext.creativeInfo.creationId;
        String shootWay = getRecordViewModel().recordContext.createParams.shootWay;
        String enterFrom = getRecordViewModel().recordContext.createParams.enterFrom;
        PropItemModel propItem = (PropItemModel) getRecordViewModel().selectedPropStateLive.getValue();
        String propPanelId = propItem != null ? propItem.propId : null;
        Boolean isBeautyUsed = ((RecordBeautyVM) beautyVM.getValue()).beautyState.getValue() != null;
        FilterItemModel filterItem = (FilterItemModel) ((CreativeFilterVM) filterVM.getValue()).selectedFilter.getValue();
        String selectedFilterId = filterItem != null ? filterItem.filterId : null;
        MusicSegmentInfo musicSegment = (MusicSegmentInfo) getRecordViewModel().musicSegmentState.getValue();
        AVMusic music;
        String selectedMusicId;
        // A music id needs both a music segment and its music. A segment without music gives null.
        if (musicSegment != null && (music = musicSegment.music) != null) {
            selectedMusicId = music.musicId;
        } else {
            selectedMusicId = null;
        }
        SpeedOption speed = (SpeedOption) getSpeedViewModel().selectedSpeed.getValue();
        // The rate is boxed as a Double so that an unset speed can be passed as null.
        Double selectedSpeed = speed != null ? Double.valueOf(speed.getRate()) : null;
        ShootMob.logShootEvent(
                isBeautyUsed,
                selectedSpeed,
                eventName,
                creationId,
                shootWay,
                enterFrom,
                propPanelId,
                selectedFilterId,
                selectedMusicId
        );
    }

    /**
     * Runs only when the first-frame setting is on. The work is posted through
     * HandlerHook.viewPost on rootView instead of running inside this call.
     */
    public final void onFirstFrameReady() {
        if (!FirstFrameSettings.isEnabled()) {
            return;
        }
        HandlerHook.viewPost(rootView, new FragmentRunnable(this, 38));
    }

    /**
     * Shows or hides the controls other than the record button, through the
     * RecordButtonConfigurator. It does nothing unless the configurator reports the buttons need
     * handling and a timeline exists. After toggling views it commits a ButtonVisibilityTask and
     * forces the toolbar hidden for external or panel-locked recordings. Last, it reports a panel
     * visibility.
     */
    public final void showButtonExcludeRecord(boolean visible) {
        RecordButtonConfigurator effectVMHandler = (RecordButtonConfigurator) effectConfigurator.getValue();
        CreativeLog.d("RecordLogicRiggerConfigurator", "showButtonExcludeRecord: using showButtonExcludeRecordNew (AB on)");
        final boolean limits = effectVMHandler.isExcludeRecordButtonNeedShow.invoke().booleanValue();
        if (!limits) {
            return;
        }

        final boolean allowBackup = effectVMHandler.recordViewModel.hasTimeline();
        if (!allowBackup) {
            return;
        }

        final View buttonExcludeRecord = effectVMHandler.getSwitchLayout.invoke();
        final View progressBar = effectVMHandler.getProgressBar.invoke();
        final View playBack = effectVMHandler.getPlayBackLayoutInDebug.invoke();

        // Showing also sets the shortcut visible state to true. Hiding leaves that state alone and
        // calls hideExtraButtons instead.
        if (visible) {
            buttonExcludeRecord.setVisibility(View.VISIBLE);
            effectVMHandler.toolbarController.setToolbarVisibility(View.VISIBLE);
            effectVMHandler.shortcutController.visibleState.setValue(Boolean.TRUE);

            progressBar.setVisibility(View.VISIBLE);
        } else {
            buttonExcludeRecord.setVisibility(View.GONE);
            effectVMHandler.toolbarController.setToolbarVisibility(View.INVISIBLE);
            effectVMHandler.hideExtraButtons();

            progressBar.setVisibility(View.GONE);
        }

        // The task gets the same visible flag plus the play-back and progress views, and is handed
        // to the commit of a new fragment transaction.
        FragmentTransactions.begin(effectVMHandler.fragment).commit(new ButtonVisibilityTask(effectVMHandler, visible, playBack, progressBar));

        // Runs after the visibility branch, so it overrides a toolbar just made visible. For
        // external or panel-locked recordings the toolbar ends up invisible even when visible is
        // true.
        if (effectVMHandler.recordViewModel.isExternalRecord() || effectVMHandler.recordViewModel.isPanelLocked()) {
            effectVMHandler.toolbarController.setToolbarVisibility(View.INVISIBLE);
            effectVMHandler.hideExtraButtons();
        }

        if (visible) {
            PanelVisibility reportClickPanelType;
            // Showing reports SHOW only when duet is enabled and the long-press panel check
            // passes, and HIDE otherwise. Hiding always reports HIDE_TEMPORARY.
            if (effectVMHandler.duetState.enabled
                && effectVMHandler.isLongPressPanel.invoke().booleanValue()) {
                reportClickPanelType = PanelVisibility.SHOW;
            } else {
                reportClickPanelType = PanelVisibility.HIDE;
            }
            effectVMHandler.onPanelVisibilityChanged.invoke(reportClickPanelType);
        } else {
            effectVMHandler.onPanelVisibilityChanged.invoke(PanelVisibility.HIDE_TEMPORARY);
        }
    }

    /**
     * 显示退出对话框，返回值表示是否拦截退出事件。<br/>
     *
     * @return true 表示拦截退出事件，false 表示不拦截。
     */
    public final boolean showExitDialog() {
        // With a timeline the result is true, except in the non-draft case with zero segments,
        // which returns false. Without a timeline nothing is shown and false is returned. Drafts
        // with the draft flow on get a two-button dialog, and every other case gets an anchored
        // action sheet.
        ExitDialogConfigurator exitDialogHelper = (ExitDialogConfigurator) exitDialogConfigurator.getValue();
        boolean intercepted = false;
        if (exitDialogHelper.recordViewModel.hasTimeline()) {
            if (exitDialogHelper.recordViewModel.isFromDraft() && RecordSettings.isDraftFlowEnabled()) {
                // Failures while building the dialog are logged and still count as intercepted.
                // requireContext, for instance, throws when the fragment is not attached.
                try {
                    Context context = exitDialogHelper.fragment.requireContext();
                    DialogBuilder dialogBuilder = new DialogBuilder(context, R.style.sf);
                    DialogParams titleParams = dialogBuilder.params;
                    titleParams.title = titleParams.context.getText(R.string.dwz);
                    // The first button only dismisses the dialog. The second runs
                    // ConfirmExitClickListener bound to the exit configurator.
                    DismissClickListener dismissListener = DismissClickListener.INSTANCE;
                    DialogParams firstParams = dialogBuilder.params;
                    firstParams.firstButtonText = firstParams.context.getText(R.string.al8);
                    DialogParams secondParams = dialogBuilder.params;
                    secondParams.firstButtonListener = dismissListener;
                    ConfirmExitClickListener confirmListener = new ConfirmExitClickListener(exitDialogHelper);
                    secondParams.secondButtonText = secondParams.context.getText(R.string.c9x);
                    dialogBuilder.params.secondButtonListener = confirmListener;
                    dialogBuilder.show();
                } catch (Exception e) {
                    CreativeLog.logException(e);
                }
            } else {
                // With no segments there is nothing to ask about, so false tells the caller not to
                // intercept.
                if (exitDialogHelper.recordViewModel.timeline.getSegmentCount() <= 0) {
                    return intercepted;
                }
                ActionSheet dialog = exitDialogHelper.exitSheet;
                // A sheet kept from an earlier call is dismissed instead of shown again, and the
                // method still returns true. exitSheet is not cleared here.
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    String creationId = exitDialogHelper.recordViewModel.recordContext.creativeInfo.creationId;
                    String shootWay = exitDialogHelper.recordViewModel.recordContext.createParams.shootWay;
                    String enterFrom = exitDialogHelper.recordViewModel.recordContext.createParams.enterFrom;
                    PropItemModel propItem = (PropItemModel) exitDialogHelper.recordViewModel.selectedPropStateLive.getValue();
                    String propPanelId = propItem != null ? propItem.propId : null;
                    Boolean isBeautyUsed = exitDialogHelper.beautyViewModel.beautyState.getValue() != null;
                    FilterItemModel filterItem = (FilterItemModel) exitDialogHelper.filterViewModel.selectedFilter.getValue();
                    String selectedFilterId = filterItem != null ? filterItem.filterId : null;
                    MusicSegmentInfo musicSegment = (MusicSegmentInfo) exitDialogHelper.recordViewModel.musicSegmentState.getValue();
                    AVMusic music;
                    String selectedMusicId;
                    if (musicSegment != null && (music = musicSegment.music) != null) {
                        selectedMusicId = music.musicId;
                    } else {
                        selectedMusicId = null;
                    }
                    SpeedOption speed = (SpeedOption) exitDialogHelper.speedViewModel.selectedSpeed.getValue();
                    Double selectedSpeed = speed != null ? Double.valueOf(speed.getRate()) : null;
                    // The show event carries the same shooting fields as reportShootEvent, plus
                    // page_name.
                    EventParams recordParams = new EventParams();
                    ShootMob.fillParams(
                            recordParams,
                            creationId,
                            shootWay,
                            enterFrom,
                            propPanelId,
                            isBeautyUsed,
                            selectedFilterId,
                            selectedMusicId,
                            selectedSpeed
                    );
                    recordParams.put("page_name", "video_shoot_page");
                    EventLogger.log("record_exit_dialog_show", recordParams.values);

                    Resources r = exitDialogHelper.fragment.getResources();
                    // The discard action goes into the list before the continue action, and the
                    // sheet shows its actions in that list order. Each click is wrapped through
                    // ClickActions.wrap around its bound handler.
                    IndexedFunction onDiscard = new IndexedFunction(exitDialogHelper, 579);
                    IndexedFunction onContinue = new IndexedFunction(exitDialogHelper, 580);
                    String discard = r.getString(R.string.adc);
                    ClickAction discardClick = ClickActions.wrap(new IndexedFunction(onDiscard, 581));
                    SheetAction discardAction = new SheetAction(discard, discardClick, R.color.a_, 0, 1, false, 440);
                    String continueShoot = r.getString(R.string.ad7);
                    ClickAction continueClick = ClickActions.wrap(new IndexedFunction(onContinue, 582));
                    SheetAction continueAction = new SheetAction(continueShoot, continueClick, R.color.a4, 0, 0, false, 504);

                    BuildingList actions = ListBuilders.create();
                    actions.add(discardAction);
                    actions.add(continueAction);

                    BuildingList group = ListBuilders.build(actions);

                    ActionSheetBuilder builder = new ActionSheetBuilder(exitDialogHelper.fragment.requireContext());
                    // The sheet is 180 dp wide and anchored to the view from anchorProvider.
                    // Touches outside do not cancel it.
                    builder.width = SizeValue.of(DisplayUtils.dp(180));
                    builder.setActionGroups(Collections.singletonList(group));

                    View anchor = exitDialogHelper.anchorProvider.invoke();
                    ActionSheetConfig params = builder.config;
                    params.anchorView = anchor;
                    params.owner = exitDialogHelper.sheetOwner;
                    params.cancelOnTouchOutside = false;
                    // The dismiss callback is set before build, so the built sheet carries it.
                    builder.setOnDismiss(new IndexedCallback(exitDialogHelper, 256));

                    dialog = builder.build();
                    dialog.show();
                    // Stored so that a later call finds the sheet and dismisses it instead of
                    // building a second one.
                    exitDialogHelper.exitSheet = dialog;
                }
            }
            intercepted = true;
        }
        return intercepted;
    }

    /**
     * Opens or closes the speed panel through the SpeedPanelConfigurator. The story camera never
     * gets the panel, and a request for the visibility already recorded is ignored. The new
     * visibility is recorded before the service lookup, so if SpeedPanelService is not found, the
     * state still changes without any transaction.
     */
    public final void showSpeedPanel(PanelVisibility visibility) {
        SpeedPanelConfigurator configurator = (SpeedPanelConfigurator) speedConfigurator.getValue();
        if (configurator.recordViewModel.isStoryCamera()) {
            ModuleLog.log("record", configurator.tag + ", showSpeedUI -> do not show speed panel, because is story camera");
        } else if (configurator.panelVisibility != visibility) {
            configurator.panelVisibility = visibility;
            // Initialization runs before SpeedPanelService is looked up in the default registry.
            CreativeToolInit.init(true);
            ServiceRegistry registry = ServiceRegistries.DEFAULT;
            Class<SpeedPanelService> serviceClass = SpeedPanelService.class;
            Boolean flag = Boolean.FALSE;
            SpeedPanelService service = ServiceLookup.get(registry, serviceClass, flag, flag);
            if (service != null) {
                PanelTransaction transaction = FragmentTransactions.begin(configurator.fragment);
                // The speed fragment is added only when canAddPanel allows it. The commit
                // callback, bound to the requested visibility, runs either way.
                if (configurator.canAddPanel.invoke().booleanValue()) {
                    transaction.add(service.provideRecordSpeedFragment(), SharedCallbacks.get(183));
                }
                transaction.commit(new BoundFunction(visibility, configurator, 92));
            }
        }
    }

    /**
     * Shows elapsed time as mm:ss on the timer text from the RecordEndConfigurator.
     */
    public final void updateTimerText(long time) {
        RecordEndConfigurator configurator = (RecordEndConfigurator) timerConfigurator.getValue();
        TextView timerText = configurator.timerTextProvider.invoke();
        // Zero or negative time hides the label unless an anchor is pending. With an anchor
        // pending, 0 ms stays visible as 00:00.
        if (time <= 0L && !configurator.recordViewModel.timeline.hasPendingAnchor()) {
            timerText.setVisibility(View.GONE);
            return;
        }
        timerText.setVisibility(View.VISIBLE);
        // Adding 100 ms before dividing rounds values just under a second up. For example, 59950
        // ms gives 60 seconds and shows 01:00, while 1850 ms gives 1 second and shows 00:01.
        int totalSeconds = (int) ((time + 100) / 1000);
        int seconds = totalSeconds % 60;
        // Minutes do not wrap at an hour. For example, 3725000 ms gives 3725 seconds and shows
        // 62:05, because %02d pads to two digits but never truncates.
        int minutes = (totalSeconds - seconds) / 60;
        timerText.setText(String.format(LocaleUtils.getLocale(), "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(minutes)}, 1)) + ":"
                + String.format(LocaleUtils.getLocale(), "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(seconds)}, 1)));
    }

    /**
     * Sets up the page once the activity exists. It finds views and attaches listeners, queues
     * pre-inflation, registers observers on the view models, may open the speed panel, and finally
     * starts delayed effect or plugin loading. Without a timeline it pops the back stack and
     * returns before any of this.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (!getRecordViewModel().hasTimeline()) {
            popBackStack();
            return;
        }

        topContainer = rootView.findViewById(R.id.ck6);
        cameraContainer = rootView.findViewById(R.id.ck4);
        bottomContainer = rootView.findViewById(R.id.cdv);
        speedContainer = rootView.findViewById(R.id.cl9);
        rootOverlay = rootView.findViewById(R.id.ck7);
        albumContainer = rootView.findViewById(R.id.cg0);
        titleText = rootView.findViewById(R.id.d_0);
        backIcon = rootView.findViewById(R.id.bsc);
        // Both back views get click listeners, and TouchAreaHelper widens backIcon's touch target.
        backIcon.setOnClickListener(new FragmentClickListener(this, 142));
        backButton = rootView.findViewById(R.id.at0);
        backButton.setOnClickListener(new IndexedClickListener(this, 36, 42));
        TouchAreaHelper.expand(backIcon);
        recordTouchArea = rootView.findViewById(R.id.b9w);
        tipText = rootView.findViewById(R.id.cft);
        // 先初始化插件配置器
        pluginConfigurator.getValue();
        // The record touch area is drawn at 0.15 alpha only when the shoot-button setting is both
        // enabled and translucent. Otherwise it is fully opaque.
        recordTouchArea.setAlpha(ShootButtonSettings.enabled && ShootButtonSettings.translucent
                ? .15f : 1f);
        previewImage = rootView.findViewById(R.id.bss);
        // Any non-zero corner setting gives the preview 6 dp corners and crop scaling. Zero leaves
        // its hierarchy untouched.
        if (PreviewCornerSettings.getValue() != 0) {
            CornerParams builder = new CornerParams();
            builder.setRadius(DisplayUtils.dp(6));
            previewImage.getHierarchy().applyCornerParams(builder);
            previewImage.getHierarchy().applyScaleType(ScaleTypes.CROP);
        }
        leftButton = rootView.findViewById(R.id.cdt);
        leftButton.setOnClickListener(new FragmentClickListener(this, 141));
        // The touch listener is built with previewImage, so previewImage has to be looked up
        // before this line.
        recordTouchArea.setOnTouchListener(new PreviewTouchListener(previewImage));
        recordTouchArea.setOnClickListener(new IndexedClickListener(this, 35, 42));

        // Looks up the panel container two parents above rootView. rootView must have at least two
        // ancestors at this point.
        shootPanelHost = new PanelHost(requireContext(), (ViewGroup) ((View) rootView.getParent().getParent()).findViewById(R.id.cfx));

        // In full-screen mode the camera mask is stretched to its parent's height. A mask without
        // layout params is left as it is.
        if (FullScreenConfig.isEnabled()) {
            View cameraMaskLayout = rootView.findViewById(R.id.cu4);
            ViewGroup.LayoutParams params = cameraMaskLayout.getLayoutParams();
            if (params != null) {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                cameraMaskLayout.setLayoutParams(params);
            }
        }

        // Without the delay flag, music and plugin fetching starts now. With it, the effect and
        // plugin handling at the end of this method runs instead.
        if (!getRecordViewModel().recordContext.externalContext.delayDownloadEffectAndPlugin) {
            ((PluginConfigurator) pluginConfigurator.getValue()).tryFetchMusicAndPlugin();
        }

        // 尝试预 Inflate 一些 View
        HostActivity activity = getActivity();

        // Pre-inflation is queued only when an activity is available. Album views are added only
        // when the album is not disabled, and are keyed by creation id.
        if (activity != null) {
            ViewPreInflater inflateAdapter = PreInflaters.inflater;
            inflateAdapter.enqueue(new RecordPreInflateTask(activity));
            inflateAdapter.enqueue(new ToolPreInflateTask(activity));
            inflateAdapter.enqueue(new PanelPreInflateTask(activity));

            if (!getRecordViewModel().recordContext.creativeInfo.albumDisabled) {
                CreativeLog.i("RecordLogicFragment", "Pre inflate media album views");
                String creationId = getRecordViewModel().recordContext.creativeInfo.creationId;
                inflateAdapter.enqueue(new AlbumPreInflateTask(activity, creationId));
            }

        }

        // The button configurator gets two callbacks: one through FragmentTransactions.launch and
        // one on the commit of a new transaction.
        RecordButtonConfigurator buttonConfigurator = (RecordButtonConfigurator) effectConfigurator.getValue();
        FragmentTransactions.launch(buttonConfigurator.fragment, null, new IndexedCallback(buttonConfigurator, 257));
        FragmentTransactions.begin(buttonConfigurator.fragment).commit(new IndexedCallback(buttonConfigurator, 258));

        ((ScreenAdapterViewModel) screenAdapterVM.getValue()).marginState.observe(this, new FragmentObserver(this, 276));
        ((ScreenAdapterViewModel) screenAdapterVM.getValue()).heightState.observe(this, new FragmentObserver(this, 278));
        ((ToolbarViewModel) toolbarVM.getValue()).titleState.observe(this, new FragmentObserver(this, 280));
        ((ToolbarViewModel) toolbarVM.getValue()).subtitleState.observe(this, new FragmentObserver(this, 282));

        // refreshSignal and the progress signal are both observed with a FragmentObserver using
        // the same index. refreshSignal is observed again further down with a different one, so it
        // ends up with two observers.
        Iterator signals = CollectionUtils.listOf(new ObservableData[]
            {getRecordViewModel().refreshSignal, ((RecordProgressVM) progressVM.getValue()).progressSignal}).iterator();
        while (signals.hasNext()) {
            ((ObservableData) signals.next()).observe(this, new FragmentObserver(this, 284));
        }

        getRecordViewModel().segmentSignalLive.observe(this, new FragmentObserver(this, 286));
        ((RecordProgressVM) progressVM.getValue()).progressVisible.observe(this, new FragmentObserver(this, 288));

        // The album entrance is observed only when the setting does not disable it.
        if (!RecordSettings.isAlbumEntranceDisabled()) {
            AlbumEntranceState.entrance.observe(this, new FragmentObserver(this, 290));
        }
        getRecordViewModel().recordStage.observe(this, new FragmentObserver(this, 292));
        getRecordViewModel().refreshSignal.observe(this, new FragmentObserver(this, 270));

        getSpeedViewModel().speedPanelState.observe(this, new FragmentObserver(this, 271));
        // The speed panel opens by default only when the speed view model asks for it, full screen
        // is off, and the device-support service rates the device as high end. The speed panel mob
        // is logged with true in that case.
        if (getSpeedViewModel().showPanelByDefault
            && !FullScreenConfig.isEnabled()
            && CreativeGlobals.services.deviceSupport.isHighEnd(requireContext())) {
            showSpeedPanel(PanelVisibility.SHOW);
            SpeedPanelMob.log(getRecordViewModel().recordContext, true);
        }
        getSpeedViewModel().selectedSpeed.observe(this, new FragmentObserver(this, 272));

        ((ObservableData) getRecordViewModel().recordStateSignal.getValue()).observe(this, new FragmentObserver(this, 273));
        ((RecordUIViewModel) recordUIVM.getValue()).uiState.observe(this, new FragmentObserver(this, 274));

        PluginConfigurator pluginConfigureHelper = (PluginConfigurator) pluginConfigurator.getValue();
        ExternalContext externalContext = pluginConfigureHelper.recordVM.recordContext.externalContext;
        // Delayed loading works in order. With effect prefetch on and an effect given, the effect
        // is fetched with two bound callbacks. Otherwise, with the cache setting on and
        // autoApplyEffectUseCacheFirst set, a given effect is applied directly or the first
        // trending effect is requested. In every other case the plugin is downloaded when plugin
        // info exists.
        if (externalContext.delayDownloadEffectAndPlugin) {
            AVEffect effect = externalContext.effect;
            if (EffectPrefetchSettings.isEnabled() && effect != null) {
                CreativeLog.i(pluginConfigureHelper.tag, "Start to fetch effect, effect id: " + effect.effectId);
                EffectFetcher.fetch(effect, new BoundCallback(pluginConfigureHelper, effect, 54),
                        new BoundFunction(pluginConfigureHelper, effect, 93));
            } else {
                if (EffectCacheSettings.isEnabled() && externalContext.autoApplyEffectUseCacheFirst) {
                    if (effect != null) {
                        pluginConfigureHelper.applyEffect(effect);
                        // Returning here skips the plugin download at the end of the method.
                        return;
                    }
                    if (externalContext.applyFirstTrendingEffect) {
                        BoundFunction onTrendingEffect = new BoundFunction(pluginConfigureHelper, externalContext, 94);
                        TrendingEffectSource supplier = EffectServices.getTrendingEffectSource();
                        // With no trending source, the trending handler is called with null at
                        // once.
                        if (supplier == null) {
                            onTrendingEffect.invoke(null);
                            return;
                        }
                        // Requests a single trending item and passes the result on through the
                        // bound handler.
                        supplier.fetchTrendingEffectItems(1, new BoundFunction(pluginConfigureHelper, onTrendingEffect, 91));
                        return;
                    }
                }
                if (pluginConfigureHelper.recordVM.recordContext.creativeInfo.pluginInfo != null) {
                    CreativeLog.i(pluginConfigureHelper.tag, "Start to download the plugin if necessary");
                    pluginConfigureHelper.downloadPlugin();
                }
            }
        }
    }

    /**
     * Logs the creation time under the shooting_first_frame tag. It then posts a runnable to the
     * new view through HandlerHook.viewPost, so that work runs after this call returns.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        CreativeLog.i("shooting_first_frame", "RecordLogicFragment onCreateView, TimeMillis=" + System.currentTimeMillis());
        HandlerHook.viewPost(view, new FragmentRunnable(this, 37));

        return view;
    }
}
