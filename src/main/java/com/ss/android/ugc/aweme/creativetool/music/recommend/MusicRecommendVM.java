/*
 * Holds a single observable pair of RecommendState and a flag, written through resultMutable and
 * read through the result view.
 */
package com.ss.android.ugc.aweme.creativetool.music.recommend;

import shared.BaseViewModel;
import shared.RecommendState;
import shared.StateLiveData;

import androidx.lifecycle.LiveData;

import kotlin.Pair;

public final class MusicRecommendVM extends BaseViewModel {
    public final StateLiveData<Pair<RecommendState, Boolean>> resultMutable = new StateLiveData();
    public final LiveData<Pair<RecommendState, Boolean>> result = this.resultMutable;
}
