/*
 * An RxJava Observer that writes each result into the view model's LiveData through LiveDataUtil.
 * It can therefore receive results on any thread.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.sticker.logic.BaseInfoStickerListViewModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The first page of a sticker list: its effects replace the list; the state goes back to NONE,
 * or EMPTY when the page has none, or ERROR when the load failed.
 */
public final class ListLoadCallback implements Observer<List<Effect>> {
    public final BaseInfoStickerListViewModel viewModel;

    public ListLoadCallback(BaseInfoStickerListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<Effect> effects) {
        // The list is set before the state, so observers of the state find the new effects already
        // in place.
        LiveDataUtil.setValue(viewModel.effects, effects);
        // An empty page still replaces the list, clearing any earlier items, and marks the state
        // EMPTY.
        LiveDataUtil.setValue(viewModel.effectsState, effects.isEmpty() ? LoadState.EMPTY : LoadState.NONE);
    }

    @Override
    public void onError(Throwable e) {
        // On error the effects list keeps its previous value, and only the state changes.
        LiveDataUtil.setValue(viewModel.effectsState, LoadState.ERROR);
    }

    @Override
    public void onComplete() {
    }
}
