/*
 * A category sticker list. It loads one category through the repository for the stored
 * CategoryListMeta and maps the response with a CategoryFilterCallback built around this instance.
 * Storing a meta through setListMeta starts fetchIfNeeded at once, so delivering the meta also
 * starts the load. Paging is not supported. categoryResults and effectFilter are held here for the
 * code that works with this instance.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import io.reactivex.Observable;
import X.CategoryFilterCallback;
import X.CategoryListMeta;
import X.CategoryListViewModel;
import androidx.lifecycle.LifecycleOwner;
import X.ListMeta;
import X.ObservableData;
import X.StickerRepository;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class InfoStickerListViewModel extends BaseInfoStickerListViewModel implements CategoryListViewModel {
   public CategoryListMeta listMeta;
   public final StickerRepository repository;
   public final Function1<Effect, Boolean> effectFilter;
   public final ObservableData<List<Pair<EffectCategoryResponse, List<Effect>>>> categoryResults;

   @Override
   public final Observable<List<Effect>> fetchFirstPage() {
      StickerRepository stickerRepository = repository;
      CategoryListMeta meta = listMeta;
      // With no meta stored, the call throws IllegalArgumentException at once. setListMeta stores
      // the meta before it calls fetchIfNeeded, so that path has a meta.
      if (meta == null) {
         throw new IllegalArgumentException("ListMeta not fetched yet");
      }
      return stickerRepository.loadCategory(meta).map(new CategoryFilterCallback(this));
   }

   @Override
   public final Observable<List<Effect>> fetchNextPage() {
      try {
         // Every call ends in NoSuchMethodException. sneakyThrow lets this checked exception
         // escape a signature that declares none, so it surfaces in whoever called fetchNextPage.
         throw new NoSuchMethodException("Category sticker list does not support load more action.");
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   @Override
   public final LiveData<List<Pair<EffectCategoryResponse, List<Effect>>>> getCategoryResults() {
      return categoryResults;
   }

   @Override
   public final void setListMeta(ListMeta meta) {
      if (meta instanceof CategoryListMeta) {
         listMeta = (CategoryListMeta) meta;
         // The guards in fetchIfNeeded still apply. For example, a new meta set while effects
         // already holds a non-empty list does not reload.
         fetchIfNeeded();
      }
   }

   public InfoStickerListViewModel(LifecycleOwner owner, StickerRepository repository, Function1<? super Effect, Boolean> filter) {
      super(owner);
      this.repository = repository;
      // The cast only narrows the wildcard function type; the same function object is kept.
      effectFilter = (Function1<Effect, Boolean>) filter;
      categoryResults = new ObservableData<>();
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
