/*
 * Hosts the clip-adjust page of the creation flow. When its view is created it snapshots the
 * preview's video segments and clip range, then builds either a single-clip or a multi-clip editor
 * into the timeline slot, chosen by clipConfig.singleEdit. On confirm or back, it turns the
 * editor's range and segments into a ClipVideoResult or ClipVideoCancelResult. The value of
 * clipConfig.from decides how that result travels: as an Intent result to the caller, through an
 * event bus and the shared global view model, or through the preview view model's events.
 * Lifecycle callbacks show or hide the editor and switch preview playback on and off, and
 * syncFilters pushes merged filters into the edit context and any record fragment. onCreateView
 * must run before the other members, because it reads clipConfig from the arguments and every
 * other method depends on it.
 */
package com.ss.android.ugc.aweme.creativetool.clips;

import X.ListUtils2;
import X.SceneHelper;
import X.ScopeType;
import X.ViewInflater;
import X.HostActivity2;
import X.ChainedEventParams;
import X.PageStateHelper;
import X.DialogConfigurer;
import X.NavigationSceneManager;
import X.DialogShower;
import X.DialogBuilder;
import X.PageState;
import X.NavigationScene;
import X.FilterBridgeProvider;
import X.FilterBridge;
import X.PreviewParams;
import X.ClipTabBar;
import X.EventBus;
import X.ClipEditor;
import X.ActivityResult;
import X.ClipLimitProvider;
import X.ContentTypeResolver;
import X.ClipEditorLayout;
import X.ClipEditorView;
import X.ClipStore;
import X.ClipTabListener;
import X.ClipSelectListener;
import X.StartEvent;
import X.SeekEvent;
import X.TrackInfo;
import X.EventTracker;
import X.EventLogger;
import X.LiveDataHelper;
import X.Logger2;
import X.ClickListener2;
import X.StringTable2;
import X.ActionRef;
import X.AccountDeleteCallback;
import X.FragmentLazyFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import Y.ViewRunnable;
import Y.ObserverAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bytedance.bpea.transmit.hook.HandlerHook;
import com.bytedance.helios.statichook.api.ExtraInfo;
import com.bytedance.helios.statichook.api.HeliosApiHook;
import com.bytedance.scene.navigation.Record;
import com.ss.android.ugc.aweme.CreativeGlobalViewModel;
import com.ss.android.ugc.aweme.creativetool.CreationActivity;
import com.ss.android.ugc.aweme.creativetool.aigc.AIGCViewModel;
import com.ss.android.ugc.aweme.creativetool.clips.config.MultiClipConfig;
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoCancelResult;
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoForResult;
import com.ss.android.ugc.aweme.creativetool.clips.model.ClipVideoResult;
import com.ss.android.ugc.aweme.creativetool.common.activity.CreationFragment;
import com.ss.android.ugc.aweme.creativetool.common.model.ExternalContext;
import com.ss.android.ugc.aweme.creativetool.common.model.SegmentClipInfo;
import com.ss.android.ugc.aweme.creativetool.common.model.VideoSegmentInfo;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditContext;
import com.ss.android.ugc.aweme.creativetool.edit.editlogic.EditViewModel;
import com.ss.android.ugc.aweme.creativetool.filter.FilterContext;
import com.ss.android.ugc.aweme.creativetool.filter.FilterItemModel;
import com.ss.android.ugc.aweme.creativetool.musicsync.CreativeMusicSyncVM;
import com.ss.android.ugc.aweme.creativetool.preview.EditPreviewViewModel;
import com.ss.android.ugc.aweme.creativetool.record.filter.CreativeFilterVM;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordContext;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordFragment;
import com.ss.android.ugc.aweme.creativetool.record.recordlogic.RecordViewModel;
import com.tiktok.lite.go.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

public final class ClipVideoFragment extends CreationFragment {
    /**
     * Editor placed in the timeline slot by onCreateView; it stays null if onCreateView returns
     * early, which is why onDestroy null-checks it.
     */
    public ClipEditor clipEditor;
    /**
     * Stays -1 unless onActivityCreated reads a request code from the arguments while navigation
     * scenes are enabled; deliverResult passes it on.
     */
    public int requestCode = -1;
    /**
     * Starts true so the first onResume after creation skips refreshClipState; onPause clears it
     * so every later resume refreshes.
     */
    public boolean shouldRefreshOnResume = true;
    /**
     * When true, cleanUpAndExit skips dispatching StartEvent to the preview; onCreateView resets
     * it to false.
     */
    public boolean suppressStickerEvent;
    public MultiClipConfig clipConfig;
    /**
     * Original clip start and end from the preview, captured in onCreateView; showDurationDialog
     * compares the editor's range against it.
     */
    public Pair<Long, Long> clipRange = new Pair<>(Long.valueOf(0), Long.valueOf(0));
    /**
     * Snapshot of the preview's segments taken in onCreateView, used as the baseline for change
     * detection and as the editor's input.
     */
    public final List<VideoSegmentInfo> initialSegments = new ArrayList<>();
    /**
     * A second, separate copy taken from the same preview segments; showDurationDialog compares it
     * with initialSegments.
     */
    public final List<VideoSegmentInfo> editedSegments = new ArrayList<>();

    // Views
    public ViewGroup contentContainer;
    public View confirmButton;
    public ClipTabBar tabBar;
    public View currentTabView;
    public View extraHintView;

    public View leftButton;
    public View rightButton;

    public View firstHintButton;
    public View secondHintButton;

    public View timelineContainer;

    // Lazy values
    public final Lazy aigcViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Shared, 21));
    public final Lazy bottomMarginLazy = LazyKt.lazy(new ActionRef(this, 80));
    public final Lazy cropXLazy = LazyKt.lazy(new ActionRef(this, 81));
    public final Lazy topMarginLazy = LazyKt.lazy(StringTable2.get$arr$(171));
    public final Lazy cropYLazy = LazyKt.lazy(new ActionRef(this, 82));
    public final Lazy previewViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 18));
    public final Lazy editViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 19));
    public final Lazy globalViewModel = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Shared, 22));
    public final Lazy filterViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Shared, 23));
    public final Lazy musicSyncViewModelLazy = LazyKt.lazy(new FragmentLazyFactory(this, ScopeType.Page, 20));
    public final Lazy pageStateLazy = LazyKt.lazy(new ActionRef(this, 83));

    public final ClickListener2 closeClickListener = new ClickListener2(this, 8);
    public final ClipSelectListener clipSelectListener = new ClipSelectListener(this);

    public ClipVideoFragment() {
        super(R.layout.s5);
    }

    /**
     * Compares the snapshot with the preview's current segments, so any edit the editor has pushed
     * into the preview counts as a change.
     */
    public static boolean hasSegmentChanges(ClipVideoFragment fragment) {
        return fragment.segmentsDiffer(fragment.initialSegments, fragment.getPreviewViewModel().previewInfo.videoSegments);
    }

    /**
     * Returns true when, for some position in list2, getOrNull on list1 returns null or the
     * segment there is not the same clip, or when the two lists differ in size.
     */
    public final boolean segmentsDiffer(
            List<VideoSegmentInfo> list1,
            List<VideoSegmentInfo> list2
    ) {
        // A size mismatch short-circuits, so the loop only runs on equal-length lists; for example
        // [A,B] against [A,C] passes the size check, then fails at index 1 because B is not the
        // same clip as C.
        if (list2.size() != list1.size()) return true;
        int index = 0;
        for (VideoSegmentInfo segment : list2) {
            int currentIndex = (index++);
            VideoSegmentInfo existingSegment = ListUtils2.getOrNull(currentIndex, list1);
            if (existingSegment == null) return true;
            if (!existingSegment.isSameClip(segment)) return true;
        }
        return false;
    }

    @Override
    public final boolean isPublishPage() {
        // Pending editor changes are cancelled first, and the page stays open for that press; each
        // branch below returns true as well.
        if (clipEditor.hasPendingChanges()) {
            clipEditor.cancelPending();
            return true;
        }

        MultiClipConfig config = this.clipConfig;
        // Pages that close after finishing skip any dialog and report whether segments changed.
        if (config.closeAfterFinish) {
            finishWithCancel(hasSegmentChanges(this));
            return true;
        }

        // Both this branch and the non-upload branch below show the discard dialog and log against
        // the edit page; only upload entries use the duration dialog and log against the record
        // page.
        boolean isAigc = clipConfig.from == 1;
        if (isAigc) {
            showDiscardDialog();
            EventLogger.logBack(getEditViewModel().editContext.creativeInfo, "video_edit_page", "adjust_clips");
            return true;
        }

        if (clipConfig.fromUpload) {
            showDurationDialog();
            EventLogger.logBack(getEditViewModel().editContext.creativeInfo, "video_record_page", "adjust_clips");
        } else {
            showDiscardDialog();
            EventLogger.logBack(getEditViewModel().editContext.creativeInfo, "video_edit_page", "adjust_clips");
        }

        return true;
    }

    @Override
    public final TrackInfo getPageInfo() {
        // Tracking info exists only for pages entered from upload; for other entries the method
        // returns null.
        return clipConfig.fromUpload
            ? new TrackInfo("video_edit_upload_clip_page", getEditViewModel().editContext.creativeInfo)
            : null;
    }

    public final EditViewModel getEditViewModel() {
        return (EditViewModel) editViewModelLazy.getValue();
    }

    public final EditPreviewViewModel getPreviewViewModel() {
        return (EditPreviewViewModel) previewViewModelLazy.getValue();
    }

    public final void finishWithCancel(boolean isDirty) {
        // Ignores calls once the fragment is no longer active, so a late dialog callback cannot
        // deliver a result or pop twice.
        if (!isActive()) {
            return;
        }

        // Callers that opened this page for a result get the cancel payload, plus the preview's
        // current segments, under the same extra key that confirmClipResult uses.
        if (clipConfig.from == 2) {
            Intent resultIntent = new Intent();
            ClipVideoCancelResult cancelResult = new ClipVideoCancelResult(
                    clipConfig.singleEdit,
                    isDirty
            );
            List<VideoSegmentInfo> segments = getPreviewViewModel().previewInfo.videoSegments;

            resultIntent.putExtra(
                    "@creation:edit.clip.result",
                    new ClipVideoForResult(null, cancelResult, segments, 9)
            );

            deliverResult(requestCode, resultIntent);
        }

        if (clipConfig.closeAfterFinish) {
            // With closeAfterFinish the page is popped directly; otherwise the cancel is broadcast
            // through the preview view model before cleanup and back navigation.
            popPage$default(this, null, null, null, 7);
        } else {
            getPreviewViewModel()
                .clipCancelEvent
                .emit(new ClipVideoCancelResult(clipConfig.singleEdit, isDirty));
            cleanUpAndExit();
            popBackStack();
        }
    }

    public final void cleanUpAndExit() {
        // For multi-clip editing this posts a crop with the flag set and zero offsets, the
        // counterpart of the crop that refreshClipState posts with the flag clear.
        if (!clipConfig.singleEdit) {
            getPreviewViewModel().postCrop(new PreviewParams(true, 0, 0));
        }

        getEditViewModel().refreshClipState();
        // Posting Unit to refreshLive notifies its observers that the clip state changed.
        LiveDataHelper.postValue(getEditViewModel().refreshLive, Unit.INSTANCE);

        if (!suppressStickerEvent) {
            getPreviewViewModel().dispatchEvent(new StartEvent(null));
        }
    }

    public final void refreshClipState() {
        // Called when the page becomes visible again, from onResume or onHiddenChanged.
        clipEditor.show();

        // Argument order here is preview first, then snapshot, the reverse of hasSegmentChanges;
        // for equal-size lists the result is the same.
        if (segmentsDiffer(getPreviewViewModel().previewInfo.videoSegments, initialSegments)) {
            MultiClipConfig config = this.clipConfig;
            // Only upload entries with from == 0 emit an interim result, and it is always marked
            // dirty because the segments are already known to differ.
            if (config.from == 0 && config.fromUpload) {
                Pair clipRange = clipEditor.getRange();
                long startMs = ((Number) clipRange.getFirst()).longValue();
                long endMs = ((Number) clipRange.getSecond()).longValue();

                ClipVideoResult result = new ClipVideoResult(
                    clipConfig.singleEdit,
                    startMs,
                    endMs,
                    true,
                    initialSegments,
                    clipConfig.fromUpload,
                    false, 128);

                getPreviewViewModel().clipResultEvent.emit(result);
            }
        }

        // Multi-clip editing re-applies the crop offsets from the lazy values each time the page
        // is shown.
        if (!clipConfig.singleEdit) {
            EditPreviewViewModel preview = getPreviewViewModel();
            int cropX = ((Number) cropXLazy.getValue()).intValue();
            int cropY = ((Number) cropYLazy.getValue()).intValue();
            preview.postCrop(new PreviewParams(false, cropX, cropY));
        }
    }

    public final void confirmClipResult() {
        // Flushes the editor first so that the range read next and the dirty check include edits
        // still in progress.
        clipEditor.flush();
        boolean isDirty = hasSegmentChanges(this);

        Pair clipRange = clipEditor.getRange();
        long start = ((Number) clipRange.getFirst()).longValue();
        long end = ((Number) clipRange.getSecond()).longValue();

        ClipVideoResult result = new ClipVideoResult(
            clipConfig.singleEdit,
            start,
            end,
            isDirty,
            initialSegments,
            clipConfig.fromUpload,
            false, 192
        );

        // from == 2 returns the result to the opener as an Intent; from == 3 closes the media page
        // through the event bus channel and publishes the result on the shared global view model.
        if (clipConfig.from == 2) {
            Intent intent = new Intent();
            intent.putExtra(
                "@creation:edit.clip.result",
                new ClipVideoForResult(
                    result,
                    null,
                    getPreviewViewModel().previewInfo.videoSegments, 10
                )
            );
            deliverResult(this.requestCode, intent);
        } else if (clipConfig.from == 3) {
            EventBus.INSTANCE
                .channel("edit_page_media_adjust_finished_close_media")
                .post(Unit.INSTANCE);

            CreativeGlobalViewModel global = (CreativeGlobalViewModel) globalViewModel.getValue();
            global.clipResultLiveData.emit(result);
        }

        // When the page stays in the flow, the result goes to the preview, the AIGC view model is
        // rebuilt from the updated preview info, and the back stack is popped only for from == 1.
        if (clipConfig.closeAfterFinish) {
            popPage$default(this,
                new AccountDeleteCallback(this, 63), null, null, 6
            );
        } else {
            EditPreviewViewModel preview = getPreviewViewModel();
            preview.clipResultEvent.emit(result);

            AIGCViewModel aigc = (AIGCViewModel) aigcViewModelLazy.getValue();
            EditContext editContext = getEditViewModel().editContext;
            aigc.updateFromPreview(
                getPreviewViewModel().previewInfo,
                editContext.publishSetting.duetContext,
                editContext.creativeInfo.creationId
            );

            cleanUpAndExit();
            if (clipConfig.from == 1) {
                popBackStack();
            }
        }
    }

    public final void deliverResult(
        int requestCode,
        Intent data
    ) {
        // With navigation scenes, the result is routed to this page's own record in the scene
        // record stack; each missing view, page state or record throws instead of dropping the
        // result silently.
        if (isNavigationSceneEnabled()) {
            NavigationScene recordScene = SceneHelper.getNavigationScene(this);
            View mView = this.mView;
            if (mView == null) {
                throw new IllegalStateException("");
            }

            PageState pageState = PageStateHelper.getPageState(mView);
            if (pageState == null) {
                throw new IllegalStateException("");
            }

            ActivityResult activityResult = new ActivityResult(requestCode, data);
            NavigationSceneManager sceneManager = recordScene.sceneManager;
            Record record = sceneManager.recordStack.findRecord(pageState);
            if (record == null) {
                throw new IllegalArgumentException("");
            }

            sceneManager.getResultDispatcher().dispatch(record, activityResult);
        } else {
            // Without navigation scenes, the result is handed to the page rigger instead.
            getPageRigger().setResult(data);
        }
    }

    public final void showDiscardDialog() {
        // Flushes before reading, so the comparison sees the editor's latest range.
        clipEditor.flush();
        Pair clipRange = clipEditor.getRange();
        long newStart = ((Number) clipRange.getFirst()).longValue();
        long newEnd = ((Number) clipRange.getSecond()).longValue();

        SegmentClipInfo originalClipInfo = getPreviewViewModel().previewInfo.clipInfo;

        // Closes without asking only when both bounds equal the preview's clip info and the
        // segments are unchanged; on that path hasSegmentChanges is false, so finishWithCancel
        // gets false.
        if (newStart == originalClipInfo.start &&
            newEnd == originalClipInfo.end &&
            !hasSegmentChanges(this)) {
            finishWithCancel(hasSegmentChanges(this));
        } else {
            HostActivity2 context = getActivity();
            DialogBuilder builder = new DialogBuilder(context);
            // Any other case asks for confirmation; the confirm action is the callback built here,
            // and the dialog can be dismissed.
            builder.setMessage(R.string.bzu);
            DialogConfigurer.setConfirmAction(
                builder,
                new AccountDeleteCallback(this, 64)
            );
            builder.cancelable = true;
            DialogShower shower = new DialogShower(builder);
            shower.show();
        }
    }

    // Closes directly when the range still covers the original one and segments are unchanged,
    // otherwise asks for confirmation.
    public final void showDurationDialog() {
        Pair clipRange = clipEditor.getRange();
        long start = ((Number) clipRange.getFirst()).longValue();
        long limit;

        // The limit is maxClipDuration when configured; otherwise it is the provider's maximum
        // capped at the original clip end. For example, with a provider maximum of 60000 and an
        // original range of 0..15000, the limit is 15000.
        Long maxDuration = this.clipConfig.maxClipDuration;
        if (maxDuration != null) {
            limit = maxDuration;
        } else {
            limit = ClipLimitProvider.getMaxDuration();
            long recordLimit = ((Number) this.clipRange.getSecond()).longValue();
            if (limit > recordLimit) limit = recordLimit;
        }

        // Compares the editor's range (local clipRange) against the original range field.
        // Continuing the example, an editor range of 2000..15000 sets the flag because 2000 > 0,
        // while 0..15000 leaves it clear.
        boolean isOverflow =
                start > ((Number) this.clipRange.getFirst()).longValue() ||
                ((Number) clipRange.getSecond()).longValue() < limit;
        // This compares the two onCreateView snapshots, not the preview's current segments.
        boolean isSegmentsDiff = this.segmentsDiffer(this.initialSegments, this.editedSegments);

        if (!isOverflow && !isSegmentsDiff) {
            // Nothing changed, so the page is popped without a dialog.
            popPage$default(this, null, null, null, 7);
            return;
        }

        HostActivity2 context = getActivity();
        DialogBuilder builder = new DialogBuilder(context);
        builder.setMessage(R.string.dwz);
        DialogConfigurer.setConfirmAction(
            builder,
            new AccountDeleteCallback(this, 65)
        );
        builder.cancelable = true;
        DialogShower shower = new DialogShower(builder);
        shower.show();
    }

    public final void syncFilters(FilterContext context) {
        // Builds a merged list: existing items whose from is 1 are kept, then every incoming item
        // is appended. For example, existing [a(from 1), b(from 0)] and incoming [c] give [a, c].
        List<FilterItemModel> filters = new ArrayList<>();

        FilterContext existing = getEditViewModel().editContext.filterContext;
        Iterable<FilterItemModel> items = null;

        if (existing != null) {
            items = existing.items;
        }

        if (items != null) {
            List<FilterItemModel> filtered = new ArrayList<>();
            for (FilterItemModel item : items) {
                if (item.from == 1) {
                    filtered.add(item);
                }
            }
            filters.addAll(filtered);
        }

        filters.addAll(context.items);

        // The merged context replaces the edit context's filter context, and the first incoming
        // item, if any, becomes the selection in the shared filter view model.
        FilterContext updatedFilters = new FilterContext(filters);
        getEditViewModel().editContext.filterContext = updatedFilters;

        FilterItemModel currentItem = (FilterItemModel) ListUtils2.firstOrNull(context.items);
        if (currentItem != null) {
            CreativeFilterVM filterViewModel =
                (CreativeFilterVM) filterViewModelLazy.getValue();
            filterViewModel.selectFilter(currentItem);
        }

        HostActivity2 activity = getActivity();
        // The record fragment is looked up only when the host activity is a CreationActivity;
        // otherwise the record side is left untouched.
        CreationActivity creationActivity =
            !(activity instanceof CreationActivity) ? null : (CreationActivity) activity;
        Fragment fragment =
            creationActivity != null
                ? creationActivity.findSceneFragment(RecordFragment.class, "Record")
                : null;

        if (fragment instanceof RecordFragment) {
            RecordFragment recordFragment = (RecordFragment) fragment;
            Iterable<FilterItemModel> updatedItems = updatedFilters.items;
            FilterItemModel selectedItem = null;

            // The record page prefers the first merged item whose from is 0 and falls back to the
            // first merged item; in the example above, c is chosen if its from is 0, otherwise a.
            if (updatedItems != null) {
                for (FilterItemModel item : updatedItems) {
                    if (item.from == 0) {
                        selectedItem = item;
                        break;
                    }
                }
            }

            if (selectedItem == null) {
                List<FilterItemModel> updatedList = updatedFilters.items;
                selectedItem = updatedList != null ? (FilterItemModel) ListUtils2.firstOrNull(updatedList) : null;
            }

            if (selectedItem != null) {
                recordFragment.getFilterVM().selectFilter(selectedItem);

                FilterBridge.INSTANCE.getClass();
                // The bridge may be absent, in which case only the record filter view model is
                // updated.
                FilterBridge bridge = FilterBridgeProvider.get();

                if (bridge != null) {
                    bridge.applyFilterSelection(recordFragment, selectedItem);
                }
            }

            RecordViewModel recordViewModel = recordFragment.getRecordVM();
            RecordContext recordContext = recordViewModel.recordContext;
            // Copies the record's external context with the merged filters substituted, then
            // mirrors them into the record's edit context when one exists.
            recordContext.externalContext = ExternalContext.copy$default(
                recordContext.externalContext,
                null, null, null, updatedFilters,
                31743
            );

            EditContext editContext = recordViewModel.editContext;
            if (editContext != null) {
                editContext.filterContext = updatedFilters;
            }
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both contexts must be ready; otherwise the page logs, pops itself, and skips all setup
        // below.
        if (!getEditViewModel().checkContextReady(this)) {
            Logger2.logError("ClipVideoFragment, edit context not initialized");
            popPage$default(this, null, null, null, 7);
            return;
        }

        if (!getPreviewViewModel().hasPreviewInfo()) {
            Logger2.logError("ClipVideoFragment, preview info context not initialized");
            popPage$default(this, null, null, null, 7);
            return;
        }

        CreativeMusicSyncVM musicSyncViewModel =
            (CreativeMusicSyncVM) musicSyncViewModelLazy.getValue();
        musicSyncViewModel.syncState.observe(this, new ObserverAdapter(this, 140));

        // For upload entries, counts segments whose MIME type starts with "image" as pictures and
        // sums all durations. For example, three segments with one image report video_cnt 2 and
        // pic_cnt 1; the total is narrowed to int before it is sent.
        if (clipConfig.fromUpload) {
            EditContext context = getEditViewModel().editContext;

            List<VideoSegmentInfo> segments = context.previewInfo.videoSegments;
            long totalDuration = 0L;
            int imageCount = 0;

            for (VideoSegmentInfo segment : segments) {
                if (segment.mimeType.startsWith("image")) {
                    imageCount++;
                }
                totalDuration += segment.duration;
            }

            ChainedEventParams params = new ChainedEventParams();
            params.put("creation_id", context.creativeInfo.creationId);
            params.put("shoot_way", context.baseMobParams.shootWay);
            params.put("content_type", ContentTypeResolver.getContentType(context.creativeInfo));
            params.putValue(context.previewInfo.isMultiContent(), "is_multi_content");
            params.putValue((int)totalDuration, "content_duration_ms");
            params.putValue(context.previewInfo.videoSegments.size() - imageCount, "video_cnt");
            params.putValue(imageCount, "pic_cnt");

            EventTracker.onEvent("enter_clip_edit_page", params.data);
        }

        // Multi-clip pages defer a runnable until the content view has been laid out.
        if (!clipConfig.singleEdit) {
            HandlerHook.viewPost(contentView, new ViewRunnable(this, 42));
        }

        if (isNavigationSceneEnabled()) {
            Bundle args = mArguments;
            // When the arguments bundle is null, the request code falls back to -1.
            requestCode = args != null ? args.getInt("key_creation_start_for_request_code") : -1;
        }
    }

    @Override
    public final View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {
        Bundle args = mArguments;
        // clipConfig must be set before anything else, because the early-return path and all later
        // methods read it.
        clipConfig = (MultiClipConfig) args.getParcelable("clip_video_params");

        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Without preview info, the page pops and returns before any views or the editor are
        // created, leaving those fields null.
        if (!getPreviewViewModel().hasPreviewInfo()) {
            popPage$default(this, null, null, null, 7);
            return root;
        }

        MultiClipConfig config = this.clipConfig;
        ViewGroup contentContainer = root.findViewById(R.id.axv);

        ViewGroup.LayoutParams rawContainerParams = contentContainer.getLayoutParams();
        if (rawContainerParams == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams");
        }

        ViewGroup.MarginLayoutParams containerParams = (ViewGroup.MarginLayoutParams) rawContainerParams;
        // Both container parameters must be MarginLayoutParams; a null value throws with the
        // message the cast would give.
        containerParams.topMargin = ((Number) this.topMarginLazy.getValue()).intValue();
        contentContainer.setLayoutParams(containerParams);
        this.contentContainer = contentContainer;

        ClipTabBar tabBar = root.findViewById(R.id.axu);
        ViewGroup.LayoutParams rawTabParams = tabBar.getLayoutParams();
        if (rawTabParams == null) {
            throw new NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams");
        }

        ViewGroup.MarginLayoutParams tabParams = (ViewGroup.MarginLayoutParams) rawTabParams;
        // Tab bar bottom margin is the lazy value plus 20. Three tabs are added, and
        // ClipTabListener receives tab events.
        tabParams.bottomMargin = ((Number) this.bottomMarginLazy.getValue()).intValue() + 20;
        tabBar.setLayoutParams(tabParams);

        tabBar.addTab(getString(R.string.efb), null);
        tabBar.addTab(getString(R.string.egp), null);
        tabBar.addTab(getString(R.string.c3b), null);
        tabBar.tabListener = new ClipTabListener(this);
        this.tabBar = tabBar;

        // from values 0, 2 and 3 use one button layout, wiring its two buttons; any other value
        // uses the alternative layout. All of them share closeClickListener, which also serves the
        // confirm view.
        if (config.from == 2 || config.from == 3 || config.from == 0) {
            LayoutInflater rightInflater = ViewInflater.from(root.getContext());
            View rightView = ViewInflater.inflate(rightInflater, R.layout.sd, contentContainer, false);
            contentContainer.addView(rightView);

            this.currentTabView = rightView;
            this.rightButton = contentContainer.findViewById(R.id.axj);
            rightButton.setOnClickListener(this.closeClickListener);
            this.firstHintButton = contentContainer.findViewById(R.id.axk);
            this.firstHintButton.setOnClickListener(this.closeClickListener);
        } else {
            LayoutInflater leftInflater = ViewInflater.from(root.getContext());
            View leftView = ViewInflater.inflate(leftInflater, R.layout.s9, contentContainer, false);
            contentContainer.addView(leftView);

            this.currentTabView = leftView;
            this.leftButton = contentContainer.findViewById(R.id.d8h);
            leftButton.setOnClickListener(this.closeClickListener);
            this.secondHintButton = contentContainer.findViewById(R.id.d8i);

            // The extra-hint option recolors the second hint, which must be a TextView; a missing
            // view throws before the cast.
            if (config.showExtraHint) {
                if (this.secondHintButton == null) {
                    throw new NullPointerException("null cannot be cast to non-null type android.widget.TextView");
                }
                TextView textView = (TextView) this.secondHintButton;
                int color = getContext().getResources().getColor(R.color.e5);
                textView.setTextColor(color);
            }

            this.secondHintButton.setOnClickListener(this.closeClickListener);
        }

        // The extra hint layout is added only in multi-clip mode with showExtraHint set.
        if (!config.singleEdit && config.showExtraHint) {
            LayoutInflater extraInflater = ViewInflater.from(root.getContext());
            View extraView = ViewInflater.inflate(extraInflater, R.layout.sa, contentContainer, false);
            contentContainer.addView(extraView);
            this.extraHintView = extraView;
        }

        View confirmView = root.findViewById(R.id.axr);
        confirmView.setOnClickListener(this.closeClickListener);
        this.confirmButton = confirmView;

        View timelineContainer = root.findViewById(R.id.brd);
        this.timelineContainer = timelineContainer;

        List<VideoSegmentInfo> segments = getPreviewViewModel().previewInfo.copySegments();

        // The two lists come from separate copySegments calls, so later edits to initialSegments,
        // such as the speed scaling below, are made on that snapshot's objects rather than the
        // preview's.
        initialSegments.clear();
        initialSegments.addAll(segments);

        editedSegments.clear();
        editedSegments.addAll(getPreviewViewModel().previewInfo.copySegments());

        SegmentClipInfo clipInfo = getPreviewViewModel().previewInfo.clipInfo;
        clipRange = new Pair<>(clipInfo.start, clipInfo.end);

        if (clipConfig.singleEdit) {
            VideoSegmentInfo segment = (VideoSegmentInfo) ListUtils2.first(initialSegments);

            // In single-clip mode, the first segment's clip bounds are the preview's clip bounds
            // multiplied by that segment's speed and truncated to long. For example, a start of
            // 1000 at speed 2.0 becomes 2000.
            long newStart = (long)(
                getPreviewViewModel().previewInfo.clipInfo.start *
                ListUtils2.first(initialSegments).getSpeed()
            );
            segment.clipInfo.start = newStart;

            VideoSegmentInfo segment2 = (VideoSegmentInfo) ListUtils2.first(initialSegments);

            long newEnd = (long)(
                getPreviewViewModel().previewInfo.clipInfo.end *
                ListUtils2.first(initialSegments).getSpeed()
            );
            segment2.clipInfo.end = newEnd;

            ClipEditorLayout singleClipEditor = new ClipEditorLayout(
                getActivity(),
                this,
                clipSelectListener,
                clipConfig,
                ListUtils2.first(initialSegments),
                getPreviewViewModel(),
                (ClipStore) pageStateLazy.getValue()
            );

            clipEditor = singleClipEditor;
            ViewGroup timelineSlot = root.findViewById(R.id.axm);
            timelineSlot.addView(singleClipEditor);
        } else {
            // The multi-clip editor gets the whole snapshot and the preview's player, while the
            // single-clip editor gets only the first segment.
            ClipEditorView multiClipEditor = new ClipEditorView(
                getActivity(),
                this,
                clipConfig,
                clipSelectListener,
                getPreviewViewModel().videoPlayer,
                initialSegments,
                getPreviewViewModel(),
                (ClipStore) pageStateLazy.getValue()
            );

            clipEditor = multiClipEditor;
            ViewGroup timelineSlot = root.findViewById(R.id.axm);
            timelineSlot.addView(multiClipEditor);
        }

        // An empty segment list pops the page, but execution continues through the seek below.
        if (segments.isEmpty()) {
            popPage$default(this, null, null, null, 7);
        }

        long startMs = getPreviewViewModel().previewInfo.clipInfo.start;

        // Seeks both the preview and the editor to the clip start so they begin aligned; the
        // timeline is shown only after that.
        getPreviewViewModel().dispatchEvent(new SeekEvent(0, startMs, false));
        clipEditor.seekTo((int) startMs);
        timelineContainer.setVisibility(View.VISIBLE);

        suppressStickerEvent = false;
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ClipEditor editor = clipEditor;
        if (editor != null) {
            // The editor is released only if onCreateView got far enough to create it.
            editor.release();
        }
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        // The body runs only when the hook's preInvoke does not intercept the call.
        if (!new HeliosApiHook()
                .preInvoke(10501, "com/ss/android/ugc/aweme/creativetool/clips/ClipVideoFragment", "onHiddenChanged",
                this, new Object[]{hidden}, "void", new ExtraInfo(false, "(Z)V", "dzBzEhEpEcvSUUUuTBbKc9NnF3kueWo2KOm6Zp7a1SSQ4qxzgvsFvr6/jdqwCnteJccFhifW83DmsB9+mQ==")).intercept) {
            super.onHiddenChanged(hidden);
            // Becoming visible with the user-visible hint set refreshes the page; every other case
            // hides the editor.
            if (!hidden && this.mUserVisibleHint) {
                this.refreshClipState();
            } else {
                this.clipEditor.hide();
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing the flag makes the next onResume call refreshClipState, provided the view is
        // visible to the user.
        shouldRefreshOnResume = false;
        clipEditor.hide();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!shouldRefreshOnResume && isUserVisibleView()) {
            refreshClipState();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Preview playback is on between onStart and onStop.
        getPreviewViewModel().isPlaying.set(true);
    }

    @Override
    public final void onStop() {
        super.onStop();
        getPreviewViewModel().isPlaying.set(false);
    }
}
