/*
 * The read side is three live data streams, and downloadEffect is the only command; its outcome
 * shows up in those streams.
 */
package X;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * The sticker panel's download state: per effect its state and progress, and the effects that
 * finished or failed last.
 */
public interface StickerStateViewModel {
    /**
     * Keyed by effect; each value pairs a download state with an Integer.
     */
    LiveData<Map<Effect, Pair<DownloadState, Integer>>> getEffectStates();

    LiveData<List<Effect>> getDownloadedEffects();

    LiveData<List<Effect>> getFailedEffects();

    void downloadEffect(Effect effect);
}
