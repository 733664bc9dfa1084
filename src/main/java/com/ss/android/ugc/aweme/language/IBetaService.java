/*
 * Declares factories for two empty start-up tasks, plus callbacks for beta start and stop.
 */
package com.ss.android.ugc.aweme.language;

import com.ss.android.ugc.aweme.ApmEmptyInitTask;
import com.ss.android.ugc.aweme.EmptyLegoTask;

public interface IBetaService {
    EmptyLegoTask createEmptyLegoTask();

    ApmEmptyInitTask createApmEmptyInitTask();

    void onBetaInit();

    void onBetaStop();
}
