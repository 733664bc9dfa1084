/*
 * Contract for deciding, from a failed request's exception, whether it counts as a geo-block.
 */
package com.ss.android.ugc.aweme.compliance.business.geoblocking.api.interfaces;

import app.core.RawRequest;

public interface IGeoBlockingInterceptor {
    boolean handleGeoBlockError(Exception e, RawRequest request);
}
