/*
 * Holds a per-instance pending list beside companion state shared by every instance: a lock
 * object, an unlimited Channel, a queue list and an active flag.
 */
package app.core

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope

internal class RequestQueue(
    val verbose: Boolean = false,
    val sink: CoroutineScope = DefaultScope.instance,
    val clock: UndispatchedMarker = DispatchersHolder.dispatcher
) : CleanupReporter {

    companion object {
        private val lock = Any()
        private var channel: ChannelBase<Any> = Channel(Channel.UNLIMITED)
        private val queue = mutableListOf<Any>()
        private var active = true
    }
    var pending = mutableListOf<Any>()
}
