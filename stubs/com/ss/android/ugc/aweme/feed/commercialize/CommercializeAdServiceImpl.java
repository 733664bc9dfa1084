package com.ss.android.ugc.aweme.feed.commercialize;

import com.ss.android.ugc.aweme.service.ICommercializeAdService;

/**
 * Plain stand-in for the commercial ad SDK entry: no ad SDK and no Google advertising id are
 * present, so both answer null ("no ad").
 */
public final class CommercializeAdServiceImpl implements ICommercializeAdService {
    @Override
    public final Object getAdService() {
        return null;
    }

    @Override
    public final String getGaid() {
        return null;
    }
}
