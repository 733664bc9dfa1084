/*
 * Contract for resolving a DramaApiPath to its request path, with a holder-provided default
 * instance.
 */
package com.ss.android.ugc.aweme.appdiff;

import X.DramaApiPath;
import X.DramaApiPathServiceHolder;

public interface IDramaSharedApiPathService {
    String getApiPath(DramaApiPath path);

    DramaApiPathServiceHolder DEFAULT_INSTANCE = DramaApiPathServiceHolder.INSTANCE;
}
