/*
 * Holds the change-region framework's shared state: a lazily made registry of request handlers by
 * key, scene requests, listeners and the current engine. currentEngine returns engine, or throws
 * SdkException while engine is null, and init does nothing. RegionScope runs background work on
 * Dispatchers.Default under a SupervisorJob, so one failing child does not cancel its siblings,
 * and RegionDispatcher points at Dispatchers.IO.
 */
package X

import android.app.Activity
import androidx.lifecycle.LiveData
import com.ss.android.ugc.aweme.changeregion.sdk.model.Country
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/** A change-region engine of the region framework (used when the in-app SDK is off). */
interface RegionEngine {
    val liveData: LiveData<RegionState>
    fun setEntranceVisible(visible: Boolean)
    fun updateRegion(userSelected: Boolean, country: Country)
    fun scene(): String
    fun open(activity: Activity)
}

/**
 * Stand-in for the region framework's engine registry: request handlers and listeners are kept,
 * no engine ships in this build, so currentEngine() fails with SdkException as the callers expect.
 */
object RegionRegistry {
    class RequestRegistry {
        val handlers = ConcurrentHashMap<String, Any>()
        fun register(key: String, handler: Any) {
            // Registering again under the same key replaces the earlier handler.
            handlers[key] = handler
        }
    }

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first reads build only one
     * RequestRegistry.
     */
    val requestRegistry: Lazy<RequestRegistry> = lazy { RequestRegistry() }
    val sceneRequests = ConcurrentHashMap<String, String>()
    /**
     * A copy-on-write list lets listeners be iterated while others are added or removed.
     */
    val listeners = CopyOnWriteArrayList<RegionListener>()
    @JvmField
    var engine: RegionEngine? = null

    fun instance(): RegionRegistry = this

    fun currentEngine(): RegionEngine = engine ?: throw SdkException("no change-region engine")

    fun init() {}
}

/** The account SDK's store-region request flow, registered with the region framework. */
object StoreFlow

/** Scope and dispatcher of the region framework's background work. */
object RegionScope : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}

val RegionDispatcher: CoroutineDispatcher = Dispatchers.IO

/**
 * Starts block in this scope with context added to the scope's own context, and returns the Job so
 * callers can cancel or join it.
 */
fun CoroutineScope.launchTask(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context, block = block)
