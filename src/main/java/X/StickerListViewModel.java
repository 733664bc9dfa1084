/*
 * Contract for a sticker list: three live data streams to observe, and calls to load the list,
 * load more of it and set which list is shown.
 */
package X;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;

/**
 * A paged list of stickers (effects) with the state of its first load and of its load-more.
 */
public interface StickerListViewModel {
    LiveData<List<Effect>> getEffects();

    LiveData<LoadState> getEffectsState();

    LiveData<LoadState> getLoadMoreState();

    void fetchIfNeeded();

    void fetchMoreIfNeeded();

    void setListMeta(ListMeta listMeta);
}
