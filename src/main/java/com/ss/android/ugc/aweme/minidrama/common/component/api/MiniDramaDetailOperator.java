/*
 * Reads, updates and clears collection detail models keyed by collection id, plus a detail result
 * form.
 */
package com.ss.android.ugc.aweme.minidrama.common.component.api;

import common.MiniDramaDetailResult;
import common.MiniDramaDetailOperatorHolder;

import com.ss.android.ugc.aweme.model.CollectionDetailModel;

public interface MiniDramaDetailOperator {

    /**
     * Shared instance taken from MiniDramaDetailOperatorHolder.
     */
    MiniDramaDetailOperatorHolder INSTANCE = MiniDramaDetailOperatorHolder.INSTANCE;

    CollectionDetailModel getDetailModel(long collectionId);

    MiniDramaDetailResult getDetail(long collectionId);

    void updateDetail(CollectionDetailModel detail);

    void clearDetail(long collectionId);

}
