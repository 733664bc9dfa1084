package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * The landing-page placeholder item the For You feed puts first while consent is pending; built once
 * and reused until consent no longer applies.
 */
object PlaceholderCleaner {
    @JvmField @Volatile var pendingAweme: Aweme? = null
    /** Set while removing the landing placeholder is scheduled (the user left it for a real item). */
    @JvmField @Volatile var pending: Boolean = false
}
