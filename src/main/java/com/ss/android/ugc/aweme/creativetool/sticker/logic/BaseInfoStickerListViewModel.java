/*
 * Base for paged info-sticker lists. Subclasses supply the Observables for the first page and the
 * next page, and this class decides when each may be requested. Each fetch method sets a LOADING
 * state before subscribing. ListLoadCallback and ListMoreCallback, both built around this
 * instance, receive the results. The list and the two load states are exposed as LiveData.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import io.reactivex.Observable;
import X.EmptyEffects;
import androidx.lifecycle.LifecycleOwner;
import X.ListLoadCallback;
import X.ListMeta;
import X.ListMoreCallback;
import X.LoadState;
import X.ObservableData;
import X.StickerListViewModel;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.view.base.HumbleViewModel;

import java.util.Collection;
import java.util.List;

public abstract class BaseInfoStickerListViewModel extends HumbleViewModel implements StickerListViewModel {
   public final ObservableData<List<Effect>> effects = new ObservableData<>();
   public final ObservableData<LoadState> effectsState = new ObservableData<>();
   public final ObservableData<LoadState> loadMoreState = new ObservableData<>();

   @Override
   public final LiveData<List<Effect>> getEffects() {
      return effects;
   }

   @Override
   public final LiveData<LoadState> getEffectsState() {
      return effectsState;
   }

   @Override
   public final LiveData<LoadState> getLoadMoreState() {
      return loadMoreState;
   }

   /**
    * A first-page load starts only when this instance is not cleared, effectsState is neither
    * EMPTY nor LOADING, and effects is null or empty. A null or NONE state, or any other value of
    * effectsState, does not block a retry.
    */
   @Override
   public final void fetchIfNeeded() {
      if (cleared) {
         return;
      }
      Object state = effectsState.getValue();
      if (state != null && (state == LoadState.EMPTY || state == LoadState.LOADING)) {
         return;
      }
      Collection collection = (List<Effect>) effects.getValue();
      if (collection != null && !collection.isEmpty()) {
         return;
      }
      // LOADING is set before subscribing, so a second call made during the request returns at the
      // state check.
      effectsState.setValue(LoadState.LOADING);
      fetchFirstPage().subscribe(new ListLoadCallback(this));
   }

   @Override
   public final void fetchMoreIfNeeded() {
      if (cleared) {
         return;
      }
      // More pages are requested only while effectsState is null or NONE, effects is not an empty
      // list (null passes), and loadMoreState is neither EMPTY nor LOADING. An EMPTY loadMoreState
      // therefore stops paging until something else changes it.
      Object state = effectsState.getValue();
      if (state != null && state != LoadState.NONE) {
         return;
      }
      List<Effect> list = effects.getValue();
      if (list != null && list.isEmpty()) {
         return;
      }
      Object moreState = loadMoreState.getValue();
      if (moreState != null && (moreState == LoadState.EMPTY || moreState == LoadState.LOADING)) {
         return;
      }
      // The LOADING mark is set before subscribing, and it blocks repeated load-more calls until
      // the callback side changes it.
      loadMoreState.setValue(LoadState.LOADING);
      fetchNextPage().subscribe(new ListMoreCallback(this));
   }

   public BaseInfoStickerListViewModel(LifecycleOwner owner) {
      super(owner);
      // effects starts at EmptyEffects.INSTANCE and loadMoreState starts at NONE. effectsState
      // stays null, which both fetch guards treat as allowed.
      effects.setValue(EmptyEffects.INSTANCE);
      loadMoreState.setValue(LoadState.NONE);
   }

   @Override
   public void setListMeta(ListMeta listMeta) {}

   public abstract Observable<List<Effect>> fetchFirstPage();

   public abstract Observable<List<Effect>> fetchNextPage();
}
