/*
 * Tracks the download state of each sticker effect. downloadEffect records each new effect with an
 * initial state and then observes the subclass's observeDownloadState stream through
 * StateCallback, which is built around this instance. effectStates maps each requested effect to a
 * DownloadState and an integer that starts at 0. downloadedEffects and failedEffects are separate
 * observable lists, and postSingleEffect can publish a one-element list into either of them.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import X.DownloadState;
import X.EffectStateTriple;
import androidx.lifecycle.LifecycleOwner;
import X.ObservableData;
import X.StateCallback;
import X.StickerStateViewModel;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.view.base.HumbleViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public abstract class BaseInfoStickerStateViewModel extends HumbleViewModel implements StickerStateViewModel {
   /**
    * This owner is passed to observe() for each download stream, so observation is tied to that
    * owner's lifecycle.
    */
   public LifecycleOwner lifecycleOwner;
   public final ObservableData<Map<Effect, Pair<DownloadState, Integer>>> effectStates;
   public final ObservableData<List<Effect>> downloadedEffects;
   public final ObservableData<List<Effect>> failedEffects;

   @Override
   public final LiveData<Map<Effect, Pair<DownloadState, Integer>>> getEffectStates() {
      return effectStates;
   }

   @Override
   public final LiveData<List<Effect>> getDownloadedEffects() {
      return downloadedEffects;
   }

   @Override
   public final LiveData<List<Effect>> getFailedEffects() {
      return failedEffects;
   }

   public BaseInfoStickerStateViewModel(LifecycleOwner owner) {
      super(owner);
      lifecycleOwner = owner;
      effectStates = new ObservableData<>();
      downloadedEffects = new ObservableData<>();
      failedEffects = new ObservableData<>();
   }

   @Override
   public final void downloadEffect(Effect effect) {
      if (cleared) {
         return;
      }
      Map<Effect, Pair<DownloadState, Integer>> states = effectStates.getValue();
      // An effect already present in the map is never requested again, whatever state it has
      // reached.
      if (states != null && states.containsKey(effect)) {
         return;
      }
      // A new LinkedHashMap is built from the current one rather than changing the map in place.
      // setValue therefore publishes a different instance, and the insertion order of requests is
      // kept.
      Map current = effectStates.getValue();
      Map updated;
      if (current != null) {
         updated = new LinkedHashMap<>(current);
      } else {
         updated = new LinkedHashMap<>();
      }
      // Each new entry starts as the pair (UNKNOWN, 0) until the stream reports progress.
      DownloadState state = DownloadState.UNKNOWN;
      Integer progress = 0;
      updated.put(effect, new Pair<>(state, progress));
      effectStates.setValue(updated);
      // The entry is written before observation starts, so a repeated call for the same effect
      // returns at the containsKey check.
      observeDownloadState(effect).observe(lifecycleOwner, new StateCallback(this));
   }

   /**
    * Replaces the whole value with a new list holding only this effect. For example, posting A
    * into data that held [B, C] leaves [A].
    */
   public static void postSingleEffect(ObservableData<List<Effect>> data, Effect effect) {
      List<Effect> list = new ArrayList<>();
      list.add(effect);
      data.setValue(list);
   }

   public abstract LiveData<EffectStateTriple<Effect, DownloadState, Integer>> observeDownloadState(Effect effect);
}
