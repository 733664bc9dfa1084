/*
 * Runs InfoStickerEmojiListViewModel against a repository stub whose pager serves three queued
 * pages (two effects, then one, then none) and counts each load. The test checks that
 * fetchIfNeeded loads only once and that fetchMoreIfNeeded appends each page. It also checks that
 * an empty page ends paging, so later calls load nothing.
 */
package com.ss.android.ugc.aweme.creativetool.sticker.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import X.CategoryListMeta;
import X.DownloadState;
import X.EffectStateTriple;
import X.EmojiListMeta;
import X.ListMeta;
import X.ListPager;
import X.LoadState;
import X.StickerRepository;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import io.reactivex.Observable;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The emoji sticker list pages through the repository's pager until a page comes back empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InfoStickerEmojiListViewModelTest {
    private final Effect a = new Effect(null), b = new Effect(null), c = new Effect(null);
    private final Deque<List<Effect>> pages = new ArrayDeque<>(Arrays.asList(Arrays.asList(a, b), Collections.singletonList(c), Collections.<Effect>emptyList()));
    /**
     * Number of times the pager's load has run.
     */
    private int loads;

    /**
     * Only pager is expected on this path; every other method throws, so any call to it fails the
     * test.
     */
    private final StickerRepository repository = new StickerRepository() {
        @Override
        public Observable<List<ListMeta>> fetchMeta() {
            throw new UnsupportedOperationException();
        }

        @Override
        public Observable<List<Pair<EffectCategoryResponse, List<Effect>>>> loadCategory(CategoryListMeta meta) {
            throw new UnsupportedOperationException();
        }

        @Override
        public ListPager pager(EmojiListMeta meta) {
            return () -> {
                loads++;
                // Each load takes the next queued page.
                return Observable.just(pages.poll());
            };
        }

        @Override
        public Observable<EffectStateTriple<Effect, DownloadState, Integer>> downloadEffect(Effect effect, boolean withProgress) {
            throw new UnsupportedOperationException();
        }
    };

    @Test
    public void pagesAppendUntilAnEmptyPage() {
        // The one-slot array lets the owner lambda return the registry that is built with that
        // same owner.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // The owner is moved to CREATED before the view model is given it.
        registry[0].handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        InfoStickerEmojiListViewModel vm = new InfoStickerEmojiListViewModel(owner, repository);
        vm.setListMeta(new EmojiListMeta());

        vm.fetchIfNeeded();
        assertEquals(Arrays.asList(a, b), vm.getEffects().getValue());
        assertEquals(LoadState.NONE, vm.getEffectsState().getValue());
        // A second fetchIfNeeded makes no new load.
        vm.fetchIfNeeded();
        assertEquals(1, loads);

        vm.fetchMoreIfNeeded();
        assertEquals(Arrays.asList(a, b, c), vm.getEffects().getValue());
        vm.fetchMoreIfNeeded();
        // The empty third page sets the load-more state to EMPTY.
        assertEquals(LoadState.EMPTY, vm.getLoadMoreState().getValue());
        vm.fetchMoreIfNeeded();
        // Three loads: both pages and the empty one; the call after EMPTY loads nothing.
        assertEquals(3, loads);
        assertTrue(pages.isEmpty());
    }
}
