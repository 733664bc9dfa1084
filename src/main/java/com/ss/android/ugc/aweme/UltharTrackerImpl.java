/*
 * Decides per business name whether page tracking is on and, if so, builds a tracker for it: a
 * Lynx tracker for an activity or fragment page, or a native tracker for the profile page.
 * getInstance returns a service already in the registry, or else lazily creates one shared
 * instance. Native trackers built here are stored in the static trackers map, which is shared by
 * every instance.
 */
package com.ss.android.ugc.aweme;

import X.BuildEnvironment;
import X.MapFactory;
import X.NativeTrackerState;
import X.PageLaunchMode;
import X.ServiceRegistry;
import X.TrackerEngine;
import X.TrackerEntry;
import X.TrackerFilter;
import X.TrackerFlag;
import X.TrackerSwitch;

import com.ss.android.ugc.aweme.api.IUltharTrackerService;
import com.ss.android.ugc.aweme.data.UltharCoreData;
import com.ss.android.ugc.aweme.tracker.client.UltharNativeTracker;
import com.ss.android.ugc.aweme.tracker.lynx.UltharLynxLynxTracker;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class UltharTrackerImpl implements com.ss.android.ugc.aweme.api.IUltharTrackerService {
   /**
    * Keyed by each tracker's data-store unique key and kept in insertion order. In this code only
    * createProfileNativeTracker adds entries.
    */
   public static final Map<String, TrackerEntry> trackers = new LinkedHashMap<>();

   public static IUltharTrackerService getInstance() {
      Object service = ServiceRegistry.getService(IUltharTrackerService.class, false);
      if (service != null) {
         return (IUltharTrackerService) service;
      }
      // Double-checked locking: the second null check inside the lock stops two racing threads
      // from each creating an instance.
      if (ServiceRegistry.ultharTrackerService == null) {
         synchronized (IUltharTrackerService.class) {
            if (ServiceRegistry.ultharTrackerService == null) {
               ServiceRegistry.ultharTrackerService = new UltharTrackerImpl();
            }
         }
      }
      return ServiceRegistry.ultharTrackerService;
   }

   /**
    * A null or empty name is always rejected. In release builds TrackerSwitch and TrackerFlag must
    * both be true before the filter is asked. For example, with TrackerSwitch false, "profile" is
    * rejected whatever the filter says.
    */
   public static boolean isTrackingEnabledFor(String businessName) {
      if (businessName != null && businessName.length() != 0) {
         // Debug builds only consult the business filter.
         if (BuildEnvironment.isDebug()) {
            return TrackerFilter.accepts(businessName);
         }
         if (!(Boolean) TrackerSwitch.enabled.getValue()) {
            return false;
         }
         if (!(Boolean) TrackerFlag.enabled.getValue()) {
            return false;
         }
         return TrackerFilter.accepts(businessName);
      }
      return false;
   }

   @Override
   public final UltharLynxLynxTracker createActivityLynxTracker(TrackerEngine engine, String businessName) {
      // A null name already fails isTrackingEnabledFor, so the empty-string fallback is never
      // used. A rejected name yields null, not a tracker.
      return !isTrackingEnabledFor(businessName) ? null : new UltharLynxLynxTracker(businessName != null ? businessName : "", engine, PageLaunchMode.ACTIVITY);
   }

   @Override
   public final UltharLynxLynxTracker createFragmentLynxTracker(TrackerEngine engine, String businessName) {
      return !isTrackingEnabledFor(businessName) ? null : new UltharLynxLynxTracker(businessName != null ? businessName : "", engine, PageLaunchMode.FRAGMENT);
   }

   @Override
   public final boolean isTrackerEnabled() {
      // Unlike isTrackingEnabledFor, this ignores TrackerSwitch and the business filter, so it can
      // be true while every create call returns null.
      if (BuildEnvironment.isDebug()) {
         return true;
      } else {
         return (Boolean) TrackerFlag.enabled.getValue();
      }
   }

   @Override
   public final UltharNativeTracker createProfileNativeTracker() {
      // The profile page goes through the same gate as any Lynx business name.
      String businessName = "profile";
      if (!isTrackingEnabledFor(businessName)) {
         return null;
      } else {
         PageLaunchMode launchMode = PageLaunchMode.FRAGMENT;
         NativeTrackerState initialTrackerState = NativeTrackerState.ON_INITIAL;
         NativeTrackerState onCreatedTrackerState = NativeTrackerState.ON_CREATED;
         NativeTrackerState onFragmentAttachedTrackerState = NativeTrackerState.ON_FRAGMENT_ATTACHED;
         NativeTrackerState onFragmentViewCreatedTrackerState = NativeTrackerState.ON_FRAGMENT_VIEW_CREATED;
         NativeTrackerState onFirstDrawTrackerState = NativeTrackerState.ON_FIRST_DRAW;
         NativeTrackerState onBizUpdatingTrackerState = NativeTrackerState.ON_BIZ_UPDATING;
         NativeTrackerState onBizUpdateSuccessTrackerState = NativeTrackerState.ON_BIZ_UPDATE_SUCCESS;
         NativeTrackerState onBizUpdateFailedTrackerState = NativeTrackerState.ON_BIZ_UPDATE_FAILED;
         NativeTrackerState noNeedBizUpdateTrackerState = NativeTrackerState.NO_NEED_BIZ_UPDATE;
         NativeTrackerState onDestroyTrackerState = NativeTrackerState.ON_DESTROY;
         // The initial step starts now.
         UltharCoreData.StepInfo initialStep = new UltharCoreData.StepInfo<>(initialTrackerState, 60);
         // Start and update time share one timestamp, so the initial step begins with zero elapsed
         // time.
         initialStep.updateTime = initialStep.startTime = System.currentTimeMillis();
         // The core data starts in the initial state and maps each of the ten states, in a fixed
         // order, to its own StepInfo. Only the initial step has times set here.
         UltharCoreData coreData = new UltharCoreData<>(initialTrackerState, MapFactory.fromPairs(new Pair[]{new Pair<>(initialTrackerState, initialStep), new Pair<>(onCreatedTrackerState, new UltharCoreData.StepInfo<>(onCreatedTrackerState, 62)), new Pair<>(onFragmentAttachedTrackerState, new UltharCoreData.StepInfo<>(onFragmentAttachedTrackerState, 62)), new Pair<>(onFragmentViewCreatedTrackerState, new UltharCoreData.StepInfo<>(onFragmentViewCreatedTrackerState, 62)), new Pair<>(onFirstDrawTrackerState, new UltharCoreData.StepInfo<>(onFirstDrawTrackerState, 62)), new Pair<>(onBizUpdatingTrackerState, new UltharCoreData.StepInfo<>(onBizUpdatingTrackerState, 60)), new Pair<>(onBizUpdateSuccessTrackerState, new UltharCoreData.StepInfo<>(onBizUpdateSuccessTrackerState, 62)), new Pair<>(onBizUpdateFailedTrackerState, new UltharCoreData.StepInfo<>(onBizUpdateFailedTrackerState, 62)), new Pair<>(noNeedBizUpdateTrackerState, new UltharCoreData.StepInfo<>(noNeedBizUpdateTrackerState, 60)), new Pair<>(onDestroyTrackerState, new UltharCoreData.StepInfo<>(onDestroyTrackerState, 60))}), businessName, TrackerEngine.NATIVE.value);
         // The tracker is registered under its unique key before it is returned, so a tracker with
         // the same key replaces the earlier entry.
         UltharNativeTracker tracker = new UltharNativeTracker(businessName, launchMode, coreData);
         ((Map) trackers).put(tracker.dataStore.uniqueKey.getValue(), tracker);
         return tracker;
      }
   }
}
