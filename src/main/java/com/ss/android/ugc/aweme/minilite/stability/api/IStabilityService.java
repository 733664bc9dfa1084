/*
 * Contract for starting the stability service with the running Application.
 */
package com.ss.android.ugc.aweme.minilite.stability.api;

import android.app.Application;

public interface IStabilityService {
    void init(Application application);
}
