/*
 * Coordinates the info-sticker panel. It lazily builds a downloader and the meta, category list,
 * list and state view models, and it runs a queue of effects that are downloaded one at a time.
 * enqueueEffects adds effects and registers effectObserver with EffectRegistry only once.
 * tryProcessQueue starts a download only while the panel is visible, idle and online, and a
 * DownloadCallback built around this instance receives each result. onCleared empties the queue
 * and unregisters the observer.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import X.CategoryListFactory;
import X.CategoryListViewModel;
import X.DownloadCallback;
import X.EffectDownloader;
import X.EffectDownloaderFactory;
import X.EffectListFactory;
import X.EffectObserver;
import X.EffectRegistry;
import X.EffectStateFactory;
import androidx.lifecycle.LifecycleOwner;
import X.InnerStickerViewModel;
import X.LazyUtils;
import kotlin.Lazy;
import X.ListMetaFactory;
import X.ListMetaViewModel;
import X.MetaObserver;
import X.NetworkUtils;
import X.StickerListViewModel;
import X.StickerStateFactory;
import X.StickerStateViewModel;

import android.content.Context;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.tools.view.base.HumbleViewModel;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.functions.Function1;

public final class InnerInfoStickerViewModel extends HumbleViewModel implements InnerStickerViewModel {
   /**
    * Set to true while a queued download started here is outstanding, so a second download cannot
    * start at the same time.
    */
   public boolean isLoading;
   public boolean isVisible;
   public boolean isRegistered;
   public final Context context;
   public final LifecycleOwner lifecycleOwner;
   public final Function1<Effect, Boolean> effectFilter;
   public final Lazy downloaderLazy;
   public final Lazy listMetaLazy;
   public final Lazy categoryListLazy;
   public final Lazy stickerStateLazy;
   public final Lazy effectListLazy;
   public final Lazy effectStateLazy;
   public final LinkedBlockingQueue<Effect> pendingEffects;
   public final EffectObserver effectObserver;

   /**
    * Continues the queue after a download. It takes the next effect without checking visibility or
    * the network, and it ends the run by clearing isLoading once the queue is empty.
    */
   private final void processNextEffect() {
      Effect effect = pendingEffects.poll();
      if (effect == null) {
         isLoading = false;
         return;
      }
      notifyCleared().download(effect, false).observe(lifecycleOwner, new DownloadCallback(this));
   }

   public final void tryProcessQueue() {
      if (cleared) {
         return;
      }
      // For example, when the panel is visible, idle and online with [A, B] queued, A starts and
      // isLoading turns true. Further calls then return here until the flag is cleared.
      if (isVisible && !isLoading && !NetworkUtils.isOffline(context)) {
         isLoading = true;
         Effect effect = pendingEffects.poll();
         if (effect != null) {
            notifyCleared().download(effect, false).observe(lifecycleOwner, new DownloadCallback(this));
            return;
         }
         // The queue was empty, so the flag is reset and a later enqueue can start a download.
         isLoading = false;
      }
   }

   @Override
   public final void onCleared() {
      // Queued effects that have not started are dropped. No further download begins from the
      // queue.
      pendingEffects.clear();
      EffectRegistry.unregister(effectObserver);
   }

   @Override
   public final void enqueueEffects(List<? extends Effect> effects) {
      if (cleared) {
         return;
      }
      pendingEffects.addAll(effects);
      // EffectRegistry is initialised and the observer registered only on the first enqueue. Later
      // calls just add effects and try the queue again.
      if (!isRegistered) {
         EffectRegistry.init(context);
         EffectRegistry.register(effectObserver);
         isRegistered = true;
      }
      tryProcessQueue();
   }

   @Override
   public final void setVisible(boolean visible) {
      isVisible = visible;
      // Hiding the panel only stops tryProcessQueue from starting a download. A download already
      // under way is not stopped here, and processNextEffect does not check isVisible.
      if (visible) {
         tryProcessQueue();
      }
   }

   public InnerInfoStickerViewModel(Context context, LifecycleOwner owner, Function1<? super Effect, Boolean> filter) {
      super(owner);
      this.context = context;
      lifecycleOwner = owner;
      effectFilter = (Function1<Effect, Boolean>) filter;
      // Each Lazy wraps a factory, so each object is built on first access. These fields must be
      // assigned before listMetaViewModel() is called below, because that method reads
      // listMetaLazy.
      downloaderLazy = LazyUtils.lazyOf(new EffectDownloaderFactory());
      listMetaLazy = LazyUtils.lazyOf(new ListMetaFactory(this));
      categoryListLazy = LazyUtils.lazyOf(new CategoryListFactory(this));
      stickerStateLazy = LazyUtils.lazyOf(new StickerStateFactory(this));
      effectListLazy = LazyUtils.lazyOf(new EffectListFactory(this));
      effectStateLazy = LazyUtils.lazyOf(new EffectStateFactory(this));
      // This builds the meta view model now, so MetaObserver follows its meta list under the
      // owner's lifecycle. The null check skips this if the factory produced nothing.
      ListMetaViewModel metaViewModel = listMetaViewModel();
      if (metaViewModel != null) {
         metaViewModel.metaList().observe(owner, new MetaObserver(this));
      }
      pendingEffects = new LinkedBlockingQueue<>();
      effectObserver = new EffectObserver(this);
   }

   @Override
   public final ListMetaViewModel listMetaViewModel() {
      return (ListMetaViewModel) listMetaLazy.getValue();
   }

   @Override
   public final CategoryListViewModel categoryListViewModel() {
      return (CategoryListViewModel) categoryListLazy.getValue();
   }

   @Override
   public final StickerStateViewModel stickerStateViewModel() {
      return (StickerStateViewModel) stickerStateLazy.getValue();
   }

   @Override
   public final StickerListViewModel effectListViewModel() {
      return (StickerListViewModel) effectListLazy.getValue();
   }

   @Override
   public final StickerStateViewModel effectStateViewModel() {
      return (StickerStateViewModel) effectStateLazy.getValue();
   }

   /**
    * Returns the EffectDownloader created on the first call through downloaderLazy. Every queued
    * download goes through this one instance.
    */
   public final EffectDownloader notifyCleared() {
      return (EffectDownloader) downloaderLazy.getValue();
   }
}
