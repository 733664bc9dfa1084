/*
 * An RxJava Function applied to loaded category pairs. apply first publishes the whole list to the
 * view model, then flattens every category's effects into one list that keeps only the effects the
 * view model's filter accepts.
 */
package X;

import com.ss.android.ugc.aweme.creativetool.sticker.logic.InfoStickerListViewModel;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Turns a category load into the sticker list: the categories are kept in the view model's
 * category results, and their effects, in order, that pass the view model's filter make the list.
 */
public final class CategoryFilterCallback implements Function<List<Pair<EffectCategoryResponse, List<Effect>>>, List<Effect>> {
    public final InfoStickerListViewModel viewModel;

    public CategoryFilterCallback(InfoStickerListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public List<Effect> apply(List<Pair<EffectCategoryResponse, List<Effect>>> categories) {
        // The categories are published before filtering and unchanged, so the category results
        // still hold the effects the filter drops.
        LiveDataUtil.setValue(viewModel.categoryResults, categories);
        List<Effect> effects = new ArrayList<>();
        for (Pair<EffectCategoryResponse, List<Effect>> category : categories) {
            // Categories keep their input order and effects keep their order within each category.
            // For example, categories A(a1,a2) and B(b1), with a filter that rejects a2, give [a1,
            // b1]. An effect listed in two categories is added twice.
            for (Effect effect : category.getSecond()) {
                if (viewModel.effectFilter.invoke(effect)) {
                    effects.add(effect);
                }
            }
        }
        return effects;
    }
}
