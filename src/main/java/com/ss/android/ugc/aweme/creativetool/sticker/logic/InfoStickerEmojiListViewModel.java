/*
 * An emoji sticker list that pages through a ListPager obtained from the repository for the
 * current EmojiListMeta. setListMeta must store a meta before fetchFirstPage runs. fetchFirstPage
 * then creates a fresh pager and keeps it, so fetchNextPage continues from that pager.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import io.reactivex.Observable;
import X.EmojiListMeta;
import androidx.lifecycle.LifecycleOwner;
import X.ListMeta;
import X.ListPager;
import X.StickerRepository;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

public final class InfoStickerEmojiListViewModel extends BaseInfoStickerListViewModel {
   public EmojiListMeta listMeta;
   public ListPager currentSource;
   public final StickerRepository repository;

   @Override
   public final Observable<List<Effect>> fetchFirstPage() {
      StickerRepository stickerRepository = repository;
      EmojiListMeta meta = listMeta;
      // With no meta stored, the call throws IllegalArgumentException at once instead of returning
      // an error Observable.
      if (meta == null) {
         throw new IllegalArgumentException("ListMeta not fetched yet");
      }
      // currentSource is replaced on every first-page load, so paging restarts from the new pager.
      return (currentSource = stickerRepository.pager(meta)).loadPage();
   }

   @Override
   public final Observable<List<Effect>> fetchNextPage() {
      ListPager source = currentSource;
      Observable<List<Effect>> task;
      if (source != null) {
         task = source.loadPage();
         if (task != null) {
            return task;
         }
      }
      // When no pager exists yet, or loadPage returned null, the failure arrives through the
      // returned Observable rather than as a thrown exception.
      task = Observable.error(new IllegalStateException("Illegal method invoke order, should request data before request more."));
      return task;
   }

   @Override
   public final void setListMeta(ListMeta meta) {
      // Other ListMeta kinds are ignored. Storing the meta does not start a fetch here.
      if (meta instanceof EmojiListMeta) {
         listMeta = (EmojiListMeta) meta;
      }
   }

   public InfoStickerEmojiListViewModel(LifecycleOwner owner, StickerRepository repository) {
      super(owner);
      this.repository = repository;
   }
}
