/*
 * Supplies the download-state stream that the base state view model observes. For each call it
 * asks the repository to download the effect and gives the results to a fresh ObservableData.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import X.DownloadState;
import X.EffectStateTriple;
import androidx.lifecycle.LifecycleOwner;
import X.ObservableData;
import X.StateResultCallback;
import X.StickerRepository;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

public final class InfoStickerStateViewModel extends BaseInfoStickerStateViewModel {
   public final StickerRepository repository;

   @Override
   public final LiveData<EffectStateTriple<Effect, DownloadState, Integer>> observeDownloadState(Effect effect) {
      ObservableData data = new ObservableData<>();
      // The StateResultCallback is handed the same data object that is returned, so each effect
      // gets its own stream.
      repository.downloadEffect(effect, true).subscribe(new StateResultCallback(data));
      return data;
   }

   public InfoStickerStateViewModel(LifecycleOwner owner, StickerRepository repository) {
      super(owner);
      this.repository = repository;
   }
}
