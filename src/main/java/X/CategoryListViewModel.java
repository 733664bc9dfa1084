/*
 * Adds to StickerListViewModel a LiveData of pairs, each an EffectCategoryResponse with the
 * effects loaded for that category.
 */
package X;

import androidx.lifecycle.LiveData;

import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import java.util.List;

import kotlin.Pair;

/**
 * A sticker list loaded by category: besides the effects it keeps each category with its effects.
 */
public interface CategoryListViewModel extends StickerListViewModel {
    LiveData<List<Pair<EffectCategoryResponse, List<Effect>>>> getCategoryResults();
}
