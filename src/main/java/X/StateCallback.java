/*
 * Observes download reports and folds each one into the view model's per-effect state map, then
 * posts finished or failed effects to their own lists. Each report replaces the live data value
 * with a fresh copy, so a map that was emitted earlier is never edited in place.
 */
package X;

import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.creativetool.sticker.logic.BaseInfoStickerStateViewModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Records each download report of an effect in the view model's state map (a new map each time);
 * a finished download is posted as the downloaded effect, a failed one as the failed effect.
 */
public final class StateCallback implements Observer<EffectStateTriple<Effect, DownloadState, Integer>> {
    public final BaseInfoStickerStateViewModel viewModel;

    public StateCallback(BaseInfoStickerStateViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onChanged(EffectStateTriple<Effect, DownloadState, Integer> report) {
        // A null report is ignored and leaves the state map untouched.
        if (report == null) {
            return;
        }
        Map<Effect, Pair<DownloadState, Integer>> current = viewModel.effectStates.getValue();
        // The copy keeps insertion order; with no map yet, the state starts empty.
        Map<Effect, Pair<DownloadState, Integer>> updated = current != null ? new LinkedHashMap<>(current) : new LinkedHashMap<>();
        // A later report for the same effect replaces its earlier pair, e.g. a progress report
        // followed by a SUCCESS report leaves only the SUCCESS pair.
        updated.put(report.first, new Pair<>(report.second, report.third));
        viewModel.effectStates.setValue(updated);
        // Other states only update the map; nothing is posted for them.
        if (report.second == DownloadState.SUCCESS) {
            BaseInfoStickerStateViewModel.postSingleEffect(viewModel.downloadedEffects, report.first);
        } else if (report.second == DownloadState.FAILED) {
            BaseInfoStickerStateViewModel.postSingleEffect(viewModel.failedEffects, report.first);
        }
    }
}
