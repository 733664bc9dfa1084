/*
 * A one-method interface whose two Aweme arguments and result are all non-null by their Kotlin
 * types.
 */
package com.ss.android.ugc.aweme.service

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

interface IMiniDramaFeedAwemeSyncService {
    /** Copies the source's paid, banner and ad state onto the target and returns the target. */
    fun syncFeedAwemeState(sourceAweme: Aweme, targetAweme: Aweme): Aweme
}
