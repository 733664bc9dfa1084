/*
 * Decides when to pre-render the video of the feed item next to the playing one, and which item
 * that is. Player, preloader and page events reach onEvent. Each enabled trigger (first frame,
 * full load, buffered percent, playback progress, scroll direction) calls triggerPreRender with a
 * type code and a direction. doTriggerPreRender then takes the next or previous request from the
 * play list, filters it and posts a PreRenderTriggerTask to the main handler. Scroll events keep
 * the scroll state, the selected page and the last direction, which the other triggers reuse.
 * Attach events keep weak references to the play container and its shared parent so
 * findNearbyContainer can find the adjacent item's video container.
 */
package app.core;

import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.ugc.playerkit.simapicommon.model.SimVideoUrlModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 预渲染策略
 */
public final class PreRenderStrategy extends PlayerStrategy2 {
   /**
    * Progress filter built from the configured stay-time ratios; it is reset on each first frame
    * and asked on each progress change.
    */
   public final ProgressWindow mStayTimeFilter;
   /**
    * Weak references to the last attached play container and to the parent it shares with the
    * previous container; both are filled by SimKitPlayer_ATTACH and read by findNearbyContainer.
    */
   public final WeakContainerRefs mViewRefs;
   /**
    * Cast to PlayListManager wherever it is used, to read currentRequest and to fetch the
    * neighbouring requests.
    */
   public final PlayQueueHost mPlayQueueHost;
   /**
    * Key of the last target posted to PreRenderTriggerTask.
    */
   public String mPreparingAid = null;
   /**
    * Holds at most one pending idle handler; a non-null idleHandler blocks registering another.
    */
   public final IdleCounterHolder mIdleHandlerHolder = new IdleCounterHolder();
   /**
    * Last scroll state from StrategyScene_ON_PAGE_SCROLL_STATE_CHANGE; state 1 blocks the
    * first-frame and buffered triggers, and only state 1 lets scroll offsets trigger.
    */
   public int mScrollState;
   public int mSelectedPosition;
   /**
    * Starts true, so triggers that fire before any scroll pick the item below.
    */
   public boolean mLastIsBelowCurrent = true;
   /**
    * Starts at -1, so the first qualifying scroll event always counts as a change.
    */
   public int mLastSelectedPosition = -1;

   public PreRenderStrategy(StrategyContext context) {
       super(context);
       // The ratios are read once here; later config changes do not reach this filter.
       List<Double> window = AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().getStayTimeRatios();
       this.mStayTimeFilter = new ProgressWindow(window);
       this.mViewRefs = new WeakContainerRefs();
       this.mPlayQueueHost = context.playQueueHost;
   }

   @Override
   public final String getName() {
       return "PreRenderStrategy";
   }

   @Override
   public final List<String> getEventNames() {
       return Arrays.asList(new String[]{
               "PlayerCallback_COMPLETE_LOADED",
               "PlayerCallback_FIRST_FRAME",
               "PlayerCallback_PROGRESS_CHANGE",
               "PlayerCallback_BUFFERED_TIME",
               "PreloaderCallback_PROGRESS",
               "StrategyScene_ON_PAGE_SELECTED",
               "StrategyScene_ON_PAGE_SCROLLED",
               "StrategyScene_ON_PAGE_SCROLL_STATE_CHANGE",
               "SimKitPlayer_ATTACH"
       });
   }

   @Override
   public final boolean isEnabled2() {
       boolean enable = AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isEnabled();
       return enable;
   }

   @Override
   public final void onEvent(Object data, String eventName) {
       switch (eventName) {
           case "PlayerCallback_COMPLETE_LOADED": {
               String dataLoader = (String) data;
               PlayQueueHost playQueueHost = mPlayQueueHost;
               // data is the key of the loaded item; pre-render runs only when it belongs to the
               // current request, as type 3 in the last scroll direction.
               if (((PlayListManager) playQueueHost).containsKey(((PlayListManager) playQueueHost).currentRequest, dataLoader) &&
                       AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isLoadedPreRender()) {
                   triggerPreRender(3, mLastIsBelowCurrent);
               }
               break;
           }
           case "PlayerCallback_FIRST_FRAME": {
               // The filter is reset on every first frame, whether or not the first-frame trigger
               // is enabled.
               this.mStayTimeFilter.reset();
               if (AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isFirstFramePreRender() && this.mScrollState != 1) {
                   triggerPreRender(0, this.mLastIsBelowCurrent);
               }
               break;
           }
           case "PreloaderCallback_PROGRESS": {
               LoadProgressEvent loadProgressEvent = (LoadProgressEvent) data;
               PlayQueueHost playQueueHost = mPlayQueueHost;
               String dataLoader = loadProgressEvent.key;
               // loaded == total means the preload for the current request's key has finished, so
               // this path shares type 3 with COMPLETE_LOADED.
               if (((PlayListManager) playQueueHost).containsKey(((PlayListManager) playQueueHost).currentRequest, dataLoader) &&
                       loadProgressEvent.loaded == loadProgressEvent.total &&
                       AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isLoadedPreRender()) {
                   triggerPreRender(3, mLastIsBelowCurrent);
               }
               break;
           }
           case "PlayerCallback_BUFFERED_TIME": {
               BufferedData bufferedData = (BufferedData) data;
               int buffering = bufferedData.percent;
               AppState configService = AppContext3.clientSettings;
               // The threshold is inclusive: with a threshold of 80, a buffered percent of 80
               // triggers and 79 does not.
               if (configService.settings.getConfig().getPreRenderConfig().isBufferedPreRender() &&
                       buffering >= configService.settings.getConfig().getPreRenderConfig().getBufferedThreshold() &&
                       this.mScrollState != 1) {
                   triggerPreRender(2, this.mLastIsBelowCurrent);
               }
               break;
           }
           case "PlayerCallback_PROGRESS_CHANGE": {
               ProgressData progressData = (ProgressData) data;
               if (AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isProgressPreRender()) {
                   // With skipWhileScrolling on, any non-zero scroll state drops the event, which
                   // is stricter than the other triggers that exclude only state 1.
                   if ((Boolean) FeatureManager.skipWhileScrolling.getValue() &&
                           this.mScrollState != 0)
                       break;
                   if (this.mStayTimeFilter.shouldPreRender(progressData.progress)) {
                       if ((Boolean) FeatureManager.useIdleCallback.getValue()) {
                           // defer the pre-render until the main thread is idle
                           IdleCounterHolder holder = this.mIdleHandlerHolder;
                           IdleCallback callback = new IdleCallback(this, progressData);
                           // Only the first callback is registered; while one is pending, later
                           // ones built here are dropped. Below API 23 nothing is registered and
                           // the break still skips the direct trigger.
                           if (holder.idleHandler == null && Build.VERSION.SDK_INT >= 23) {
                               holder.idleHandler = new IdleTaskHandler(callback);
                               Looper.getMainLooper().getQueue().addIdleHandler(holder.idleHandler);
                           }
                           break;
                       }
                       triggerPreRender(5, this.mLastIsBelowCurrent);
                   }
               }
               break;
           }
           case "StrategyScene_ON_PAGE_SELECTED": {
               this.mSelectedPosition = (int) data;
               if ((Boolean) FeatureManager.useIdleCallback.getValue()) {
                   IdleCounterHolder holder = this.mIdleHandlerHolder;
                   // Removing the pending handler and clearing the holder lets the next progress
                   // event register a fresh one for the new page.
                   if (holder.idleHandler != null && Build.VERSION.SDK_INT >= 23) {
                       Looper.getMainLooper().getQueue().removeIdleHandler(holder.idleHandler);
                       holder.idleHandler = null;
                   }
               }
               break;
           }
           case "StrategyScene_ON_PAGE_SCROLLED": {
               ScaledValue value = (ScaledValue) data;
               int position = value.count;
               float ratio = value.ratio;
               // Offsets count only in scroll state 1; other states leave the saved direction
               // unchanged.
               if (this.mScrollState != 1) {
                   break;
               }
               // below current only when scrolling forward from the selected page, above when on an earlier page
               boolean isBelowCurrent = false;
               if ((Boolean) FeatureManager.usePreciseScroll.getValue()) {
                   int selectedPosition = this.mSelectedPosition;
                   // With selected page 5, position 5 and ratio 0.3 means the item below is coming
                   // in; position 4 means the item above; position 5 with ratio 0, or position 6,
                   // ends the case.
                   if (position == selectedPosition && ratio > 0.0f) {
                       isBelowCurrent = true;
                   } else if (position >= selectedPosition) {
                       break;
                   }
                   // Fires only when the position or direction differs from the saved pair, so
                   // steady scrolling over one page posts once. This path saves the pair even when
                   // select pre-render is off.
                   if (this.mLastSelectedPosition != position || this.mLastIsBelowCurrent != isBelowCurrent) {
                       mLastSelectedPosition = position;
                       mLastIsBelowCurrent = isBelowCurrent;
                       if (AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isSelectPreRender()) {
                           triggerPreRender(1, isBelowCurrent);
                       }
                   }
               } else if (AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isSelectPreRender()) {
                   int selectedPosition = this.mSelectedPosition;
                   if (position == selectedPosition && ratio > 0.0f) {
                       isBelowCurrent = true;
                   } else if (position >= selectedPosition) {
                       break;
                   }
                   if (this.mLastSelectedPosition != position || this.mLastIsBelowCurrent != isBelowCurrent) {
                       mLastSelectedPosition = position;
                       mLastIsBelowCurrent = isBelowCurrent;
                       triggerPreRender(1, isBelowCurrent);
                   }
               }
               break;
           }
           case "StrategyScene_ON_PAGE_SCROLL_STATE_CHANGE": {
               this.mScrollState = (int) data;
               break;
           }
           case "SimKitPlayer_ATTACH": {
               PlayerViewHost playerView = (PlayerViewHost) data;
               WeakContainerRefs containerRefs = this.mViewRefs;
               View playView = playerView.getPlayViewContainer();
               // Without a container nothing is stored, and the earlier container stays as the
               // previous one.
               if (playView == null) {
                   return;
               }
               // walk up from the previous and the new play container until both share a parent
               findParent:
               if (containerRefs.parentRef == null || containerRefs.parentRef.get() == null) {
                   View itemView = containerRefs.containerRef != null ? (View) containerRefs.containerRef.get() : null;
                   if (itemView != null) {
                       View container = playView;
                       // Both views climb one level per step until their parents match, so a
                       // parent is found only when the old and new containers sit at the same
                       // depth; a non-View parent, null included, abandons the search.
                       for (; itemView.getParent() != container.getParent();
                            itemView = (View) itemView.getParent(), container = (View) container.getParent()) {
                           if (!(itemView.getParent() instanceof View) || !(container.getParent() instanceof View)) {
                               break findParent;
                           }
                       }
                       View parent = (View) itemView.getParent();
                       if (parent != null) {
                           containerRefs.parentRef = new WeakReference<>(parent);
                       }
                   }
               }
               // The new container always replaces the old one and becomes the previous container
               // for the next attach.
               containerRefs.containerRef = new WeakReference<>(playView);
               break;
           }
           default:
               break;
       }
   }

   public final FrameLayout findNearbyContainer(PlayRequest playRequest, boolean isBelowCurrent) {
       // Requests in mp3 format get no nearby container.
       if (TextUtils.equals(playRequest.getFormat(), "mp3")) {
           return null;
       }
       View container = this.mViewRefs.containerRef != null ? (View) this.mViewRefs.containerRef.get() : null;
       if (this.mViewRefs.parentRef == null) {
           return null;
       }
       ViewGroup parent = (ViewGroup) this.mViewRefs.parentRef.get();
       if (parent != null && container != null) {
           View currentView;
           // climb up to the direct child of parent
           for (currentView = container; currentView.getParent() != null && currentView.getParent() != parent;
                currentView = (View) currentView.getParent()) {
               if (!(currentView.getParent() instanceof View)) return null;
           }
           List<View> views = new ArrayList<>();
           int i;
           for (i = 0; i < parent.getChildCount(); ++i) {
               View childAt = parent.getChildAt(i);
               if (childAt != null) {
                   views.add(childAt);
               }
           }
           // The current item is dropped, so only the other children of the parent are candidates.
           views.remove(currentView);
           if (views.isEmpty()) return null;
           String.format("begin to find nearby child, current pos: [top:%s, bottom:%s]", currentView.getTop(), currentView.getBottom());
           View nearbyView = null;
           if (isBelowCurrent) {
               for (View view : views) {
                   // The gap must be 0 to 200 pixels in parent coordinates: with the current
                   // bottom at 1920, a child whose top is 1920 matches and one at 2200 does not.
                   // The first match in child order wins.
                   int relativePos = view.getTop() - currentView.getBottom();
                   if (relativePos < 0 || relativePos > 200) continue;
                   nearbyView = view;
                   String.format("found nearby child, isBelowCurrent: [top:%s, bottom:%s]", nearbyView.getTop(), nearbyView.getBottom());
                   break;
               }
           } else {
               for (View view : views) {
                   int relativePos = currentView.getTop() - view.getBottom();
                   if (relativePos < 0 || relativePos > 200) continue;
                   nearbyView = view;
                   String.format("found nearby child, isAboveCurrent: [top:%s, bottom:%s]", nearbyView.getTop(), nearbyView.getBottom());
                   break;
               }
           }
           if (nearbyView == null) {
               return null;
           }
           // Returns the tagged view inside the chosen item, or null when it has no such view.
           return (FrameLayout) nearbyView.findViewWithTag("SIM_KIT_VIDEO_CONTAINER_TAG");
       }
       return null;
   }

   /**
    * Type codes used by onEvent are 0 for first frame, 1 for scroll, 2 for buffered, 3 for fully
    * loaded and 5 for progress. The call runs directly or is posted through
    * PlayerMessageDispatcher, depending on shouldPostToMainThread.
    */
   public final void triggerPreRender(final int type, final boolean isBelowCurrent) {
       if (FeatureManager.shouldPostToMainThread()) {
           PlayerMessageDispatcher.INS.post(new DeferredCall(this, type, isBelowCurrent));
       } else {
           doTriggerPreRender(type, isBelowCurrent);
       }
   }

   public final void doTriggerPreRender(int type, boolean isBelowCurrent) {
       PlayRequest currentRequest = ((PlayListManager) mPlayQueueHost).currentRequest;
       if (currentRequest == null) {
           String.format("triggerPreRender. currentPlayRequest null, return. type:%s, isBelowCurrent:%s", type, isBelowCurrent);
           return;
       }

       PlayRequest preRenderTarget;
       if (isBelowCurrent) {
           // 下一个
           List<PlayRequest> list = ((PlayListManager) mPlayQueueHost).getRequests(1, 0, 1);
           // An empty list means there is no neighbour in that direction, and the null check below
           // ends the call.
           preRenderTarget = list.size() > 0 ? list.get(0) : null;
       } else {
           // 上一个
           List<PlayRequest> list = ((PlayListManager) mPlayQueueHost).getRequests(1, 0, 2);
           preRenderTarget = list.size() > 0 ? list.get(0) : null;
       }

       if (preRenderTarget == null) {
           String.format("triggerPreRender. preRenderTarget null, return. type:%s, isBelowCurrent:%s", type, isBelowCurrent);
           return;
       }

       // skip by stay time
       int stayTimeThreshold = ((Number) FeatureManager.stayTimeThreshold.getValue()).intValue();
       // The recommended stay time is scaled by 1000 before comparing: with a threshold of 3000, a
       // value of 2.5 gives 2500 and skips the target, while a negative value never skips.
       if (stayTimeThreshold > 0) {
           double recStayTime = JsonParser.parse(preRenderTarget.getRecInfo())
                                          .getRecStayTime();
           if (recStayTime >= 0 && recStayTime * 1000 < stayTimeThreshold) {
               String.format("triggerPreRender. skip by rec_staytime, return. type:%s, isBelowCurrent:%s, aid:%s", type, isBelowCurrent,
                       preRenderTarget.getKey());
               return;
           }
       }

       // Only scroll-triggered pre-renders require the target to be preloaded first.
       boolean checkInPreloaded = type == 1 && AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().isCheckPreloaded();

       List<VideoBitrateInfo> playItems = preRenderTarget.getBitRates();
       if (playItems != null && playItems.size() != 0) {
           // Only the first bitrate entry is used to build the URL model for the preload checks.
           SimVideoUrlModel urlModel = PlayRequestUtils.toUrlModel(preRenderTarget, playItems.get(0));
           int preloadCount = AppContext3.clientSettings.settings.getConfig().getPreRenderConfig().getPreloadCount();
           // With the check on and preloadCount 3, a preloaded size of 2 still passes if
           // isPreloaded reports true; otherwise nothing is posted.
           boolean preloadSatisfied = !checkInPreloaded ||
                   PreloadManagerFactory.createManager().getPreloadedSize(urlModel) >= preloadCount ||
                   PreloadManagerFactory.createManager().isPreloaded(urlModel);
           if (preloadSatisfied) {
               // mPreparingAid is changed only here, so the same target is not posted twice in a
               // row until a different key has been posted.
               if (TextUtils.equals(preRenderTarget.getKey(), mPreparingAid)) {
                   String.format("triggerPreRender. mPreparingAid exists, return. mPreparingAid:%s, type:%s, isBelowCurrent:%s", mPreparingAid, type, isBelowCurrent);
                   return;
               }
               this.mPreparingAid = preRenderTarget.getKey();
               MainHandlerHolder.INS.mainHandler
                                .post(new PreRenderTriggerTask(type, preRenderTarget, currentRequest, this, isBelowCurrent));
           }
       } else {
           String.format("triggerPreRender. playItems null, return. type:%s, isBelowCurrent:%s", type, isBelowCurrent);
       }
   }
}
