/*
 * Defines the data behind a power list and its loading footer. Items either carry their own view
 * type (StaticItem) or return a type key (DynamicItem), and ItemKey wraps that key so it can act
 * as a reflection Type. ItemsDiff keeps a flat snapshot that each compute call replaces. Loading
 * is described by PowerState, which pairs an optional footer cell class with a LoadingStatus.
 * Every PowerListener, LoadingItem among them, receives each new PowerState through
 * onStateChanged.
 */
package X

import com.bytedance.ies.powerlist.footer.PowerLoadingCell
import java.lang.reflect.Type

// The items and loading states of the power list (com.bytedance.ies.powerlist).

/** An item of a power list: what its cells are bound to. */
interface PowerItem

/** An item that names its cell's view type (in its stub) itself. */
interface StaticItem : PowerItem {
    val viewType: Int
}

/** An item whose cell is looked up by a type key it gives, before its class. */
interface DynamicItem : PowerItem {
    /**
     * ItemKey is a data class, so two items whose type() results are equal by equals() map to
     * equal keys.
     */
    fun type(): Any
}

/** The view-type key of a dynamic item's type. */
data class ItemKey(val type: Any) : Type

/** The global positions [start, end) a stub's items take in the list. */
data class ItemRange(val start: Int, val end: Int)

/** The flat item list a diff is computed against. */
class ItemsDiff {
    /**
     * Entries may be null, and the list is replaced only by compute.
     */
    val items = mutableListOf<PowerItem?>()

    /**
     * Copies the references from the given list into this one, nulls and duplicates included.
     * Later changes to the passed list do not show here, but changes to the items themselves do.
     */
    fun compute(list: List<PowerItem?>) {
        // Clearing first means no old item survives. An empty list leaves items empty.
        items.clear()
        items.addAll(list)
    }
}

/** What a load is for: the first page (refresh) or the next one. */
enum class LoadType { Refresh, LoadMore }

/** The state of the list's loading, for a load of the given type. */
abstract class LoadingStatus(@JvmField val type: LoadType)

/** A load has started. */
class StartState(type: LoadType = LoadType.LoadMore) : LoadingStatus(type)

/** The load is done and the list can load on. */
class ResumeState(type: LoadType = LoadType.LoadMore) : LoadingStatus(type)

/** The load failed. */
class ErrorState(type: LoadType = LoadType.LoadMore, @JvmField val error: Any? = null) : LoadingStatus(type)

/** A refresh that shows the loading footer. */
class RefreshFooterState : LoadingStatus(LoadType.Refresh)

/** No loading footer: nothing is loading, or there is nothing more to load. */
class FooterHiddenState(type: LoadType = LoadType.LoadMore) : LoadingStatus(type)

/** The list's loading state: the loading footer's cell and what is loading. */
class PowerState(
    @JvmField val cellType: Class<out PowerLoadingCell>? = null,
    @JvmField val loadState: LoadingStatus = FooterHiddenState()
) {
    companion object {
        /**
         * The shared default has no footer cell and a load-more FooterHiddenState.
         */
        @JvmField
        val DEFAULT = PowerState()
    }
}

/** The index a loading state is set with: a state with a lower index than the current one is ignored. */
object StateIndex {
    const val DEFAULT = 0
}

/** Told each new loading state of the list. */
interface PowerListener {
    fun onStateChanged(state: PowerState)
}

/** A listener that is added to the list as a chunk of its own. */
interface PowerListenerBase : PowerListener

/** The loading footer's item: it carries the list's current loading state. */
class LoadingItem : PowerItem, PowerListener {
    @JvmField
    var pageState: PowerState = PowerState.DEFAULT

    override fun onStateChanged(state: PowerState) {
        // Replaces the whole state rather than merging it with the previous one.
        pageState = state
    }
}

/** The loader event a page loader's holder is told. */
enum class LoaderEvent { Default }
