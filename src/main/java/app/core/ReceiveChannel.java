/*
 * Interface combining a coroutine scope with channel operations, adding no members.
 */
package app.core;

import kotlinx.coroutines.CoroutineScope;

public interface ReceiveChannel<E> extends CoroutineScope, ChannelOps<E>
{
}
