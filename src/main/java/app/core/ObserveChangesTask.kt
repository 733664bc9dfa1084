/*
 * Suspends until the state flows are ready, then iterates the channel, which ends only when the
 * channel is closed. Each signal serialises the current flow values with Gson, not the signal
 * itself.
 */
package app.core

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The unlogin cache's writer: once the cached lists have been read back, each change signal on
 * UnloginItemCache.awemeChannel writes both lists to the cache's Keva repo, under the keys
 * PreloadUnloginItems reads them from. [completion] is the continuation the coroutine builder
 * would bind; nothing is bound before launch.
 */
class ObserveChangesTask(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        UnloginItemCache.stateFlowFactory.await()
        // The signal's value is ignored, so several quick signals each rewrite both full lists
        // from the flows' latest values.
        for (signal in UnloginItemCache.awemeChannel) {
            val keva = UnloginItemCache.kevaProvider.value
            keva.storeString("unlogin_aweme_items", UnloginItemCache.gson.toJson(UnloginItemCache.awemeFlow.value))
            keva.storeString("unlogin_user_items", UnloginItemCache.gson.toJson(UnloginItemCache.userFlow.value))
        }
    }
}
