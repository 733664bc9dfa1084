/*
 * Declares the building blocks of a paging loader. A PageCursor loads one page for a PageEvent
 * into a PagingStore and reports a PageValue. A PageDispatcher carries the coroutine context loads
 * run on and fans PageState changes out to PageListeners. A PageEmitter follows a lifecycle owner,
 * starts refreshes and takes load results, and a loader's scope pairs a JobFactory job with a
 * DispatcherFactory context.
 */
package com.bytedance.common.base

import X.LoaderEvent
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// The paging parts of the power list's page loader (com.bytedance.ies.powerlist.page.PowerPageLoader).

/** The app's coroutine contexts: main is the main thread. */
object AppContexts {
    /**
     * Dispatchers.Main needs a main-thread dispatcher on the classpath; using it without one
     * throws IllegalStateException.
     */
    val main: CoroutineContext = Dispatchers.Main
}

/** The job of a page loader's scope: one failed load does not cancel the others. */
object JobFactory {
    /**
     * Each call makes a new job with no parent; cancelling it still cancels every load started
     * under it.
     */
    fun create(): CompletableJob = SupervisorJob()
}

/** Where a page loader's loads run (coroutineContext) and whom it tells its page states. */
class PageDispatcher(val coroutineContext: CoroutineContext) {
    /**
     * CopyOnWriteArrayList, so listeners can be added or removed during dispatch; the loop walks a
     * snapshot, so a listener added mid-dispatch first hears the next state.
     */
    val listeners = CopyOnWriteArrayList<PageListener>()

    fun dispatch(state: PageState, event: PageEvent, data: Any?) {
        // Listeners are told in the order they were added, on the calling thread; an exception
        // from one stops the rest from hearing this state.
        for (listener in listeners) {
            listener.onPageState(state, event, data)
        }
    }
}

/** A page loader's dispatcher: on the config's context, else on the IO threads. */
object DispatcherFactory {
    /**
     * Wraps the given context unchanged.
     */
    fun getDispatcher(config: CoroutineContext): PageDispatcher = PageDispatcher(config)

    /**
     * Each call builds a new dispatcher with its own empty listener list, so no two loaders share
     * listeners.
     */
    fun getDefaultDispatcher(): PageDispatcher = PageDispatcher(Dispatchers.IO)
}

/** Told a page loader's page states: what is loading (event), and its result (page data or error). */
interface PageListener {
    fun onPageState(state: PageState, event: PageEvent, data: Any?)
}

/** Which page a load is for. */
enum class PageEvent { Refresh, Prev, Next }

/** The state of a page load. */
enum class PageState { Loading, Loaded, Error, End }

/** The cursors of a loaded page. */
data class PageData(val prev: Any?, val next: Any?)

/** The result of a page load: items with the cursors before and after them, the last items, a failure or a cancel. */
abstract class PageValue<out T> {
    /**
     * prev and next default to null when only items are given.
     */
    class Loaded<out T>(val items: List<T>, val prev: T? = null, val next: T? = null) : PageValue<T>()

    class Ended<out T>(val items: List<T>) : PageValue<T>()

    class Failed(val error: Throwable) : PageValue<Nothing>()

    /**
     * One shared object, so test for it with identity or an is check.
     */
    object Cancelled : PageValue<Nothing>()
}

/** Loads a page into the store; null when there is nothing to load. */
interface PageCursor {
    /**
     * A PageValue<Nothing> carries no items, so only Failed, Cancelled or an empty Loaded or Ended
     * can come back; loaded items go into store.
     */
    suspend fun load(event: PageEvent, store: PagingStore<*>): PageValue<Nothing>?
}

/** The data a paging store holds. */
interface PagingData

/** The items of loaded pages: a refreshed first page replaces them, pages before and after are added. */
interface PagingStore<D> {
    fun refresh(items: List<*>)

    fun appendPrev(items: List<*>)

    fun appendNext(items: List<*>)
}

/** A page loader's configuration: its cursor and the context its loads run on (none: the default one). */
class PowerPageConfig<T>(val cursor: PageCursor, val dispatcherConfig: CoroutineContext? = null)

/** A page loader's options. */
class PageOption

/** A page load that is running. */
interface PageJob<V> {
    val isCancelled: Boolean
    val isCompleted: Boolean

    fun dispose(cause: Throwable?)
}

/** A request that is running. */
interface RequestJob {
    fun cancel()
}

/** The owner whose lifecycle a page loader follows, and whom it tells its loader events. */
class LifecycleHolder(val owner: LifecycleOwner?) {
    /**
     * owner is fixed at construction and may be null; callback starts null and can be replaced at
     * any time.
     */
    var callback: ((LoaderEvent) -> Unit)? = null
}

/** Loads pages: refresh, and the results of loads. */
interface PageEmitter<T> : LifecycleEventObserver {
    /**
     * As a LifecycleEventObserver, an emitter also gets onStateChanged once added to an owner's
     * Lifecycle.
     */
    fun refresh()

    fun emit(pageEvent: PageEvent, value: PageValue<T>?, applyResult: Boolean)
}
