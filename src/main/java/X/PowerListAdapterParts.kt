/*
 * Supporting types for PowerAdapter. Each stub's ChunkStore holds its items and publishes a copied
 * PowerSnapshot through LiveData on every refresh or append; ChunkStubCallback then rebuilds the
 * adapter's position ranges over all stubs and redraws the list. Page loader states go through
 * PageLoadCallback into the adapter's loading state. StateChangeCallback hands each new state to
 * the adapter's listeners and redraws on the main thread. PageLoaderAction starts the next page
 * when the last item binds, and the rest are providers, event dispatch, trace sections and host
 * lookups.
 */
package X

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.base.PageEvent
import com.bytedance.common.base.PageListener
import com.bytedance.common.base.PageState
import com.bytedance.common.base.PagingData
import com.bytedance.common.base.PagingStore
import com.bytedance.ies.powerlist.PowerAdapter
import com.bytedance.ies.powerlist.PowerCell
import com.bytedance.ies.powerlist.PowerStub
import com.bytedance.ies.powerlist.page.PowerPageLoader
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import shared.BindingCallback
import shared.CellLifecycleRegistry
import shared.CellOwner
import shared.PowerSnapshot
import shared.PowerUpdate

// The parts of the power list's adapter (com.bytedance.ies.powerlist.PowerAdapter).

/** The power list's adapter base: a RecyclerView adapter that is also told list updates (inserted, removed, moved, changed). */
abstract class PowerBaseAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ListUpdateCallback

/** The adapter's side its cells and stubs see. */
interface PowerAdapterContext : LifecycleOwner {
    val context: Context
    val fragmentInstance: Fragment?
    val activity: FragmentActivity?
    val owner: LifecycleOwner
    val state: PowerState

    fun onReset()
}

/** The adapter's start, stop and observers. */
interface _0DJ {
    fun onChange(r: PowerChangeListener)

    fun onAttachedToRecyclerView()

    fun onStart()
}

/** An observer of the adapter's data changes. */
abstract class PowerChangeListener : RecyclerView.AdapterDataObserver()

/** The adapter's own lifecycle, moved by the events it dispatches. */
class PowerLifecycleRegistry(owner: LifecycleOwner) : LifecycleRegistry(owner) {
    /**
     * handleLifecycleEvent moves to the state that follows the event, so ON_START gives STARTED,
     * and it notifies observers.
     */
    fun dispatch(event: Lifecycle.Event) {
        handleLifecycleEvent(event)
    }
}

/** The lifecycle owner of a list shown in a layout preview (edit mode). */
object PlaceholderOwner : LifecycleOwner {
    /**
     * Nothing moves this private registry, so it stays INITIALIZED and observers of a preview list
     * are never started.
     */
    private val registry = LifecycleRegistry(this)

    override fun getLifecycle(): Lifecycle = registry
}

/** A part of the list with its own stub of items and cell types, and its own lifecycle. */
abstract class PowerChunk : CellOwner, LifecycleOwner {
    /**
     * lateinit: reading stub before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var stub: PowerStub

    private val registry = CellLifecycleRegistry(this, 0)

    override fun getLifecycleRegistry(): CellLifecycleRegistry = registry

    /**
     * Returns the same registry as getLifecycleRegistry, so the cell-owner and lifecycle-owner
     * views of a chunk share one state.
     */
    override fun getLifecycle(): Lifecycle = registry
}

/** The list's first chunk. */
class RootChunk : PowerChunk()

/** The chunk a listener is added to the list as. */
class PowerChunkWrapper(val listener: PowerListenerBase, val adapter: PowerAdapter) : PowerChunk()

/** A chunk being registered with the adapter. */
class ChunkRegistration(val adapter: PowerAdapter, val chunk: PowerChunk)

/**
 * A stub's items: each change hands its observers (the stub) a snapshot. As the pages' store it takes a refreshed
 * first page and the pages loaded before and after.
 */
class ChunkStore<T> : PagingStore<PagingData> {
    @JvmField
    val binder = MutableLiveData<PowerSnapshot>()

    val items = mutableListOf<Any?>()

    var hasMore = false

    override fun refresh(items: List<*>) {
        this.items.clear()
        this.items.addAll(items)
        publish()
    }

    override fun appendPrev(items: List<*>) {
        // Inserting at 0 keeps the new page's own order: items [c, d] with prev [a, b] become [a,
        // b, c, d].
        this.items.addAll(0, items)
        publish()
    }

    override fun appendNext(items: List<*>) {
        this.items.addAll(items)
        publish()
    }

    /**
     * Copies items into a new ArrayList, so later edits to the store do not change a snapshot
     * already handed out. LiveData.setValue must run on the main thread, so every refresh and
     * append must run there too.
     */
    private fun publish() {
        // The cast is unchecked: an entry that is not a PowerItem fails only when a reader takes
        // it as one.
        @Suppress("UNCHECKED_CAST")
        binder.value = PowerSnapshot(ArrayList(items as List<PowerItem>), hasMore, null)
    }
}

/** A stub took new items: the stubs' global position ranges are worked out again and the list redrawn. */
class ChunkStubCallback(val adapter: PowerAdapter) : (PowerUpdate) -> Unit {
    override fun invoke(update: PowerUpdate) {
        // Cleared first, so ranges of stubs that are no longer present do not linger.
        adapter.rangeStubs.clear()
        var start = 0
        for (stub in adapter.getStubs()) {
            // Ranges are laid end to end: stub sizes 3, 0 and 2 give (0, 3), (3, 3) and (3, 5), so
            // the empty stub gets a zero-width range.
            adapter.rangeStubs[ItemRange(start, start + stub.items.size)] = stub
            start += stub.items.size
        }
        // Redraws every row, since the positions of later stubs may all have shifted.
        adapter.notifyDataSetChanged()
    }
}

/** A cell's binding at a position: the cell class and key it was made for, its binder and the cell it is on. */
class CellBinding<C, I>(val cellClass: kotlin.reflect.KClass<*>, binder: BindingCallback<*, *>?, val key: Any? = null) {
    /**
     * Widened to Any? types so the cache can call it with any cell and item; a wrong type fails
     * only inside the binder.
     */
    @Suppress("UNCHECKED_CAST")
    val binder: BindingCallback<Any?, Any?>? = binder as BindingCallback<Any?, Any?>?

    var cell: C? = null

    /** Takes the binding off the cell it was on. */
    fun prepare() {
        cell = null
    }
}

/** The bindings of the list's positions. */
class CellCache<C, I>(val adapter: PowerAdapter) {
    /**
     * One entry per list position; null marks a position that has no binding yet.
     */
    val bindings = mutableListOf<CellBinding<C, I>?>()

    /**
     * Inserts nulls at start and shifts later entries: [A, B] with start 1 and count 2 gives [A,
     * null, null, B]. A start past the end throws IndexOutOfBoundsException.
     */
    fun fillEmpty(start: Int, count: Int) {
        for (i in 0 until count) {
            bindings.add(start + i, null)
        }
    }
}

class CellCacheProvider(val adapter: PowerAdapter) : () -> CellCache<PowerCell<*>, PowerItem> {
    override fun invoke(): CellCache<PowerCell<*>, PowerItem> = CellCache(adapter)
}

/** A cell whose binding is kept only for the same key. */
interface CellKeyProvider {
    fun cellKey(): Any?
}

/** The bind of a cache entry with payloads. */
class BindPayloadAction(val cache: CellCache<*, *>, val entry: CellBinding<*, *>, val payloads: List<Any>?, val flags: Int)

/** The bind of a cache entry. */
class BindAction(val cache: CellCache<*, *>, val entry: CellBinding<*, *>, val flags: Int)

/** The adapter's create and bind events, handed to its listeners. */
class EventDispatcher {
    /**
     * A copy-on-write list, so a listener can add or remove listeners during dispatch; the loop
     * keeps the snapshot it started with.
     */
    val listeners = CopyOnWriteArrayList<(Any, Any?) -> Unit>()

    fun dispatch(event: Any, info: Any? = null) {
        // Listeners run in the order they were added, on the caller's thread; one that throws
        // stops the rest.
        for (listener in listeners) {
            listener(event, info)
        }
    }
}

object CreateEvent

object BindEvent

class CreateEndInfo

class BindEndInfo

class DispatcherProvider(val adapter: PowerAdapter) : () -> EventDispatcher {
    override fun invoke(): EventDispatcher = EventDispatcher()
}

/** The scope of the cell bind trace. */
object CellBindTrace

/** Whether the list's trace is on. */
object TraceSwitch {
    var isOn = false
}

/** The trace's listeners. */
object TraceRegistry {
    val listeners = CopyOnWriteArrayList<Any>()
}

/** Opens the trace section of a scope. */
class TraceBeginAction(val scope: Any, val name: String, val startNanos: Long) : () -> Unit {
    override fun invoke() {
        // The section name is the scope's simple class name, a colon, then name, so CellBindTrace
        // with "bind" gives "CellBindTrace:bind". A name over 127 characters makes beginSection
        // throw.
        android.os.Trace.beginSection(scope.javaClass.simpleName + ":" + name)
    }
}

/** Closes the trace section of a scope. */
class TraceEndAction(val scope: Any, val name: String, val flags: Int) : () -> Unit {
    override fun invoke() {
        // endSection closes the latest section begun on this thread, so it must run on the thread
        // that ran the matching begin.
        android.os.Trace.endSection()
    }
}

/** The tag an item view carries: the parent it was created in. */
object ViewTags {
    /**
     * A WeakReference, so the tag does not keep the parent view alive; get() returns null once the
     * parent is collected.
     */
    @JvmStatic
    fun of(parent: ViewGroup): Any = WeakReference(parent)
}

/** The adapter's scroll listener on its RecyclerView. */
class _0CF(val adapter: PowerAdapter) : RecyclerView.OnScrollListener()

class ViewListenerProvider(val adapter: PowerAdapter) : () -> _0CF {
    override fun invoke(): _0CF = _0CF(adapter)
}

/** Log text of a stub's view-type keys. */
object _8bE {
    /**
     * joinToString uses ", ", so types [1, 2] give "1, 2" and an empty collection gives "".
     */
    @JvmStatic
    fun LCC(types: Collection<*>): String = types.joinToString()
}

/** The activity the list's view is in. */
class HostActivityProvider(val adapter: PowerAdapter) : () -> FragmentActivity? {
    override fun invoke(): FragmentActivity? {
        var context: Context? = adapter.recyclerView.context
        // Walks base contexts while each one is a ContextWrapper; the first Activity found ends
        // the walk, and running out of wrappers, as with an application context, gives null.
        while (context is ContextWrapper) {
            if (context is Activity) {
                // An Activity that is not a FragmentActivity gives null at once, without looking
                // further.
                return context as? FragmentActivity
            }
            context = context.baseContext
        }
        return null
    }
}

/** The fragment of an activity whose view holds a view. */
object FragmentLookup {
    /**
     * Searches the activity's top-level fragments, then their children.
     */
    fun find(activity: FragmentActivity, view: View): Fragment? = find(activity.supportFragmentManager.fragments, view)

    private fun find(fragments: List<Fragment>, view: View): Fragment? {
        for (fragment in fragments) {
            val root = fragment.view ?: continue
            if (isInside(root, view)) {
                // Depth first, so the innermost fragment that holds the view wins: a child B
                // inside A gives B, and A only when no child holds the view. Among siblings, the
                // first match wins.
                return find(fragment.childFragmentManager.fragments, view) ?: fragment
            }
        }
        return null
    }

    private fun isInside(root: View, view: View): Boolean {
        var current: Any? = view
        // Climbs the parent chain until it meets the root or reaches a parent that is not a View,
        // such as the window's view root.
        while (current is View) {
            if (current === root) {
                return true
            }
            current = current.parent
        }
        return false
    }
}

/** Holds the adapter's loading state: each new state is handed to its observers. */
class StateHolder<T>(initial: T) {
    var value: T? = initial
        private set

    private val observers = CopyOnWriteArrayList<(T) -> Unit>()

    fun set(newValue: T) {
        // Observers run synchronously on the setter's thread, in the order they were added.
        value = newValue
        for (observer in observers) {
            observer(newValue)
        }
    }

    /**
     * A new observer is not called with the current value; closing the returned handle removes it.
     */
    fun observe(observer: (T) -> Unit): AutoCloseable {
        observers.add(observer)
        return AutoCloseable { observers.remove(observer) }
    }

    companion object {
        @JvmStatic
        fun <T> of(initial: T): StateHolder<T> = StateHolder(initial)
    }
}

/** The adapter's main-thread side: its handler, its view and the subscription to its loading state. */
class PowerHandlerHolder(val adapter: PowerAdapter) {
    val mainHandler = Handler(Looper.getMainLooper())
    val view: RecyclerView get() = adapter.recyclerView
    val stateSource: StateHolder<PowerState> get() = adapter.stateHolder
    var subscription: AutoCloseable? = null
}

class HandlerHolderProvider(val adapter: PowerAdapter) : () -> PowerHandlerHolder {
    override fun invoke(): PowerHandlerHolder = PowerHandlerHolder(adapter)
}

/** Starts the adapter (it observes its owner's lifecycle), on the main thread. */
class HandlerStartAction(val holder: PowerHandlerHolder) : () -> Unit {
    override fun invoke() {
        holder.adapter.onStart()
    }
}

/** A new loading state: the adapter's listeners (the loading item) take it and the list is redrawn, on the main thread. */
class StateChangeCallback(val holder: PowerHandlerHolder) : (PowerState) -> Unit {
    override fun invoke(state: PowerState) {
        // Listeners take the new state before the redraw, so rows rebound by notifyDataSetChanged
        // see it.
        val apply = Runnable {
            for (listener in holder.adapter.listeners) {
                listener.onStateChanged(state)
            }
            holder.adapter.notifyDataSetChanged()
        }
        // On the main thread this runs at once. From any other thread it is posted, so it runs
        // after the main thread's current work, and posts keep their order.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            apply.run()
        } else {
            holder.mainHandler.post(apply)
        }
    }
}

/** The adapter's paging parts. */
class PageController(
    val recyclerView: RecyclerView,
    val adapter: PowerAdapter,
    val changeListeners: CopyOnWriteArrayList<PowerChangeListener>,
    val dispatcher: EventDispatcher,
    val stateHolder: StateHolder<PowerState>,
    val callback: PageLoadCallback
)

/** A page loader's state, as the adapter's loading state: loading shows the footer, an end hides it. */
class PageLoadCallback(val adapter: PowerAdapter) : PageListener {
    override fun onPageState(state: PageState, event: PageEvent, data: Any?) {
        // Refresh maps to LoadType.Refresh; every other event, such as Next, maps to LoadMore.
        val type = if (event == PageEvent.Refresh) LoadType.Refresh else LoadType.LoadMore
        val status = when (state) {
            PageState.Loading -> StartState(type)
            PageState.Loaded -> ResumeState(type)
            PageState.Error -> ErrorState(type, data)
            PageState.End -> FooterHiddenState(type)
        }
        adapter.addStateListener(PowerState(adapter.loadingCellType, status), adapter.pendingIndex)
    }
}

/**
 * A bind at a data position: when it is the last one and the loader has a next page, the next page is loaded (its
 * cursor is taken, so that it loads once).
 */
class PageLoaderAction(val position: Int, val loader: PowerPageLoader<*>, val count: Int) : Runnable {
    override fun run() {
        // Only the last position goes on: with count 10, position 9 continues and 0 to 8 return;
        // with count 0, any position continues.
        if (position < count - 1) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val pages = loader as PowerPageLoader<Any>
        // A null second half means there is no next cursor, or one was already taken, so nothing
        // loads.
        pages.lastPagePair.second ?: return
        // The cursor is cleared before the launch, so another bind of the last row on this thread
        // finds null and starts no second load.
        pages.lastPagePair = pages.lastPagePair.copy(second = null)
        pages.dispatcher.dispatch(PageState.Loading, PageEvent.Next, null)
        pages.launch {
            // A null result ends the coroutine without calling emit.
            val result = pages.pageCursor.load(PageEvent.Next, pages.pagingStore) ?: return@launch
            pages.emit(PageEvent.Next, result, true)
        }
    }
}
