/*
 * Writes through LiveDataUtil, so results may arrive on any thread. loadMoreState is kept separate
 * from the first page's effectsState.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.sticker.logic.BaseInfoStickerListViewModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * The next page of a sticker list: its effects are appended (in a new list); the load-more state
 * goes back to NONE, or EMPTY when the page has none, or ERROR when the load failed.
 */
public final class ListMoreCallback implements Observer<List<Effect>> {
    public final BaseInfoStickerListViewModel viewModel;

    public ListMoreCallback(BaseInfoStickerListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<Effect> page) {
        List<Effect> current = viewModel.effects.getValue();
        // A new list is built instead of appending in place, so LiveData observers get a different
        // object. A null current value starts from empty, and current [a, b] plus page [c] gives
        // [a, b, c].
        List<Effect> all = current != null ? new ArrayList<>(current) : new ArrayList<>();
        all.addAll(page);
        LiveDataUtil.setValue(viewModel.effects, all);
        // An empty page leaves the items as they were but marks the state EMPTY.
        LiveDataUtil.setValue(viewModel.loadMoreState, page.isEmpty() ? LoadState.EMPTY : LoadState.NONE);
    }

    @Override
    public void onError(Throwable e) {
        // On error the effects list is left untouched, and only loadMoreState changes.
        LiveDataUtil.setValue(viewModel.loadMoreState, LoadState.ERROR);
    }

    @Override
    public void onComplete() {
    }
}
