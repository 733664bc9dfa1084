/*
 * Drives InfoStickerStateViewModel against a StickerRepository stub. The stub's only working
 * method, downloadEffect, counts its calls and hands back one shared PublishSubject, so the test
 * decides when each download report arrives. After each pushed report the test reads the
 * per-effect state map. It also checks that a second request while the first is in flight never
 * reaches the repository, and that the success report fills the downloaded list while the failed
 * list stays unset.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import X.CategoryListMeta;
import X.DownloadState;
import X.EffectStateTriple;
import X.EmojiListMeta;
import X.ListMeta;
import X.ListPager;
import X.StickerRepository;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A sticker's download: its state and progress per effect, the finished one posted once, a repeat request ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoStickerStateViewModelTest {
    /**
     * Every downloadEffect call returns this same subject. Nothing is emitted until the test calls
     * onNext, so each step sees the view model before and after exactly one report.
     */
    private final PublishSubject<EffectStateTriple<Effect, DownloadState, Integer>> reports = PublishSubject.create();
    /**
     * Counts calls that reach the repository; the repeat-request check expects it to stay at 1.
     */
    private int downloads;

    private final StickerRepository repository = new StickerRepository() {
        @Override
        public Observable<List<ListMeta>> fetchMeta() {
            // The other repository methods throw, so any use of them during a download would fail
            // the test.
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<List<Pair<EffectCategoryResponse, List<Effect>>>> loadCategory(CategoryListMeta meta) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ListPager pager(EmojiListMeta meta) {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<EffectStateTriple<Effect, DownloadState, Integer>> downloadEffect(Effect effect, boolean withProgress) {
            downloads++;
            return reports;
        }
    };

    @Test
    public void downloadReportsProgressThenTheDownloadedEffect() {
        // The one-slot array lets the owner lambda return a registry created after it, since the
        // registry's constructor needs the owner itself.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // The owner is brought to RESUMED before the view model is built from it, so the view
        // model sees an active lifecycle from the start.
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        InfoStickerStateViewModel vm = new InfoStickerStateViewModel(owner, repository);
        Effect effect = new Effect(null);

        vm.downloadEffect(effect);
        // Before any report arrives, the effect already has an entry of UNKNOWN with progress 0.
        assertEquals(new Pair<>(DownloadState.UNKNOWN, 0), vm.getEffectStates().getValue().get(effect));
        reports.onNext(new EffectStateTriple<>(effect, DownloadState.DOWNLOADING, 40));
        assertEquals(new Pair<>(DownloadState.DOWNLOADING, 40), vm.getEffectStates().getValue().get(effect));
        // A progress report alone posts nothing to the downloaded list.
        assertNull(vm.getDownloadedEffects().getValue());

        // This is a second request for the same effect while it is still DOWNLOADING. Since
        // downloads stays at 1, the request is dropped rather than fetched again.
        vm.downloadEffect(effect);
        assertEquals(1, downloads);

        reports.onNext(new EffectStateTriple<>(effect, DownloadState.SUCCESS, 100));
        assertEquals(new Pair<>(DownloadState.SUCCESS, 100), vm.getEffectStates().getValue().get(effect));
        // SUCCESS at 100 updates the state and also posts a one-element list holding the effect.
        assertEquals(Collections.singletonList(effect), vm.getDownloadedEffects().getValue());
        assertNull(vm.getFailedEffects().getValue());
    }
}
