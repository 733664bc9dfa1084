/*
 * An Rx observer that moves the outcome of a sticker meta load into the view model's live data.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.sticker.logic.InfoStickerListMetaViewModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * The sticker panel's list descriptions: stored in the meta list; the state goes back to NONE, or
 * EMPTY when there are none, or ERROR when the load failed.
 */
public final class MetaCallback implements Observer<List<ListMeta>> {
    public final InfoStickerListMetaViewModel viewModel;

    public MetaCallback(InfoStickerListMetaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(List<ListMeta> metas) {
        LiveDataUtil.setValue(viewModel.mutableMetaList, metas);
        // An empty list gives EMPTY and any items give NONE. The list itself is stored in both
        // cases.
        LiveDataUtil.setValue(viewModel.mutableLoadState, metas.isEmpty() ? LoadState.EMPTY : LoadState.NONE);
    }

    @Override
    public void onError(Throwable e) {
        // On failure the meta list keeps what it held before; only the state changes.
        LiveDataUtil.setValue(viewModel.mutableLoadState, LoadState.ERROR);
    }

    @Override
    public void onComplete() {
    }
}
