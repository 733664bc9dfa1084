/*
 * Contract for registering geo-block event listeners with the geo-blocking service.
 */
package com.ss.android.ugc.aweme.interfaces;

import X.GeoBlockEvent;

public interface IGeoBlockingService {
    void registerListener(GeoBlockEvent event);
}
