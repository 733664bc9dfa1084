/*
 * Loads the list of sticker metas from the repository and exposes both the list and its load
 * state. loadMeta marks the state LOADING and then subscribes MetaCallback, built around this
 * instance, to repository.fetchMeta(). MetaCallback receives the result.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import androidx.lifecycle.LifecycleOwner;
import X.ListMeta;
import X.ListMetaViewModel;
import X.LoadState;
import X.MetaCallback;
import X.ObservableData;
import X.StickerRepository;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.tools.view.base.HumbleViewModel;

import java.util.List;

public final class InfoStickerListMetaViewModel extends HumbleViewModel implements ListMetaViewModel {
   public final StickerRepository repository;
   public final ObservableData<List<ListMeta>> mutableMetaList;
   /**
    * metaList and loadState are the same objects as the mutable fields, only typed as LiveData for
    * outside callers.
    */
   public final LiveData<List<ListMeta>> metaList;
   public final ObservableData<LoadState> mutableLoadState;
   public final LiveData<LoadState> loadState;

   @Override
   public final LiveData<List<ListMeta>> metaList() {
      return metaList;
   }

   @Override
   public final LiveData<LoadState> loadState() {
      return loadState;
   }

   @Override
   public final void loadMeta() {
      if (cleared) {
         return;
      }
      Object state = mutableLoadState.getValue();
      // Only a request already in flight blocks a new one. After a success or a failure, another
      // call loads the metas again.
      if (state != null && state == LoadState.LOADING) {
         return;
      }
      mutableLoadState.setValue(LoadState.LOADING);
      repository.fetchMeta().subscribe(new MetaCallback(this));
   }

   public InfoStickerListMetaViewModel(LifecycleOwner owner, StickerRepository repository) {
      super(owner);
      this.repository = repository;
      mutableMetaList = new ObservableData<>();
      metaList = mutableMetaList;
      mutableLoadState = new ObservableData<>();
      loadState = mutableLoadState;
   }
}
