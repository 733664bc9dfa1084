package X;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The list descriptions (ListMeta) of the sticker panel and the state of their load.
 */
public interface ListMetaViewModel {
    LiveData<List<ListMeta>> metaList();

    LiveData<LoadState> loadState();

    void loadMeta();
}
