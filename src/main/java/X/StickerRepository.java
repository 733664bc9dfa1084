/*
 * Contract for the sticker data sources. Every method except pager returns an Rx Observable.
 */
package X;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

/**
 * Where the sticker panel's lists and effect files come from (the effect platform): the list
 * descriptions, a category's effects, an emoji pager, and an effect's download with its progress.
 */
public interface StickerRepository {
    Observable<List<ListMeta>> fetchMeta();

    /**
     * Each pair joins a category response with its list of effects.
     */
    Observable<List<Pair<EffectCategoryResponse, List<Effect>>>> loadCategory(CategoryListMeta meta);

    ListPager pager(EmojiListMeta meta);

    /**
     * Emits the same report triples that StateResultCallback forwards: an effect, its
     * DownloadState and an Integer.
     */
    Observable<EffectStateTriple<Effect, DownloadState, Integer>> downloadEffect(Effect effect, boolean withProgress);
}
