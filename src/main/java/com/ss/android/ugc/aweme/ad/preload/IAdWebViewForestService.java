/*
 * Contract with a single method that returns a ForestProvider.
 */
package com.ss.android.ugc.aweme.ad.preload;

import X.ForestProvider;

public interface IAdWebViewForestService {

    ForestProvider getForestProvider();
}
