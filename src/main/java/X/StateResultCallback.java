/*
 * Bridges an Rx stream of download reports into observable data. Every onNext becomes the data's
 * value, while subscription, error and completion do nothing here.
 */
package X;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Hands each download report of the repository to the live data the state view model observes.
 */
public final class StateResultCallback implements Observer<EffectStateTriple<Effect, DownloadState, Integer>> {
    public final ObservableData<EffectStateTriple<Effect, DownloadState, Integer>> data;

    public StateResultCallback(ObservableData<EffectStateTriple<Effect, DownloadState, Integer>> data) {
        this.data = data;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(EffectStateTriple<Effect, DownloadState, Integer> report) {
        // Each report replaces the previous value; nothing is queued here.
        LiveDataUtil.setValue(data, report);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
