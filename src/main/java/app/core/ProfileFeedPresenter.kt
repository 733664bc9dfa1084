/*
 * Drives a profile video feed for one scene. It watches the scene's shared FeedChannel, starts
 * refreshes and next-page loads as bolts background tasks, and passes pages, loading state and
 * error messages to registered listeners. attach must run before any updates flow, because only
 * then is the presenter among the channel's observers; detach undoes that and drops every
 * listener. Requests finish off the main thread, so setState and notifyError move to the main
 * looper through handler, while onFeedUpdated forwards on whatever thread the channel calls it.
 */
package app.core

import android.os.Looper
import com.ss.android.ugc.aweme.minilite.feed.model.Aweme
import com.tiktok.lite.go.R
import androidx.lifecycle.LifecycleOwner
import bolts.Task
import java.util.concurrent.CopyOnWriteArrayList

class ProfileFeedPresenter(
    hostAdapter: FragmentHostAdapter,
    val scene: String,
    val repository: RequestContext
) : FragmentLifecycleBinder(hostAdapter), FeedListener {

    /**
     * Bound to the main looper; setState and notifyError post to it when they are called from
     * another thread.
     */
    val handler: LooperHandler = LooperHandler(Looper.getMainLooper())
    /**
     * Copy-on-write, so a listener may add or remove listeners while forEach runs; each loop walks
     * a snapshot.
     */
    @JvmField val feedListeners = CopyOnWriteArrayList<FeedListener>()
    @JvmField val loadingListeners = CopyOnWriteArrayList<PageStateListener>()
    @JvmField val errorListeners = CopyOnWriteArrayList<RemindListener>()
    @JvmField var pendingRequest: ProfileRequest? = null
    @JvmField var errorCode: Int? = null
    @JvmField @Volatile var refreshing = false
    /**
     * Stays -1 until the first setState. After that it is 0 after a non-empty page, 2 after an
     * empty one, 1 when loading starts with nothing cached, and 3 when a refresh stops early with
     * nothing cached.
     */
    @JvmField var state = -1
    /**
     * Looked up once, by scene, at construction; attach, detach and every cursor read go through
     * this same channel.
     */
    @JvmField val store: FeedChannel = FeedManagerRegistry.INSTANCE.getOrCreate(scene)
    var attached = false

    companion object {
        @JvmStatic
        fun findCauseCode(e: Throwable?): Int? {
            // The search walks at most 8 causes and returns the first ErrorCodeRuntimeException code.
            // The limit keeps a cyclic cause chain from looping forever.
            var throwable = e
            var maxDepth = 8
            while (throwable != null && maxDepth > 0) {
                // Example: for a wrapper whose cause is an ErrorCodeRuntimeException, that code is
                // returned on the second step; a null throwable returns null at once.
                if (throwable is ErrorCodeRuntimeException) {
                    return throwable.errorCode
                }
                throwable = throwable.cause
                maxDepth--
            }
            return null
        }

        @JvmStatic
        fun createResult(code: Int, request: FeedRequest): FeedState =
            FeedState().apply {
                // ProfileTabFeedListener reads operation: 0 restarts its page count at 1, and any
                // other value adds one. The int request id is widened to Long for traceId.
                operation = code
                traceId = request.id.toLong()
                source = request.source
            }
    }

    fun detach() {
        // Safe to call twice. Listeners are cleared, so callers must add them again after attach.
        if (!attached) return
        attached = false
        store.observers.remove(this)
        feedListeners.clear()
        loadingListeners.clear()
        errorListeners.clear()
    }

    fun fetchPage(cursor: String, opId: String?): Task<*> {
        val metadata = store.metadata
        // Missing metadata allows the first page. After that, paging stops once hasMore is not 1.
        if (metadata != null && metadata.hasMore != 1) {
            return Task.forResult(Unit)
        }

        // An empty cursor ends here with no request, no error message and no state change, even
        // when more pages exist.
        if (cursor.isEmpty()) return Task.forResult(Unit)

        val request = FeedRequest(false, 2, 3, scene)
        val maxMetadata = store.metadata
        // Cursors come from stored metadata. Without metadata, the request's defaults stay.
        request.maxTime = if (maxMetadata != null) maxMetadata.maxCursor else request.maxTime
        val minMetadata = store.metadata
        request.cursor = if (minMetadata != null) minMetadata.minCursor else request.cursor

        // When offline, an error is shown and a completed result is returned without any request.
        if (!NetworkAvailability.isNetworkAvailable(AppHolder.application)) {
            val message = AppHolder.application.getText(R.string.g5t).toString()
            notifyError(RemindMessage(message))
            return Task.forResult(Unit)
        }

        // continueWith without an executor runs the callback without switching threads, usually on
        // the background thread that finished the call. So whatever it reports must go through
        // setState or notifyError to reach the main thread.
        return Task.callInBackground(SendRequestCallable(this, cursor, opId, request))
            .continueWith(FeedListSuccessCallback(this, request))
    }

    fun attach(owner: LifecycleOwner) {
        if (attached) return
        attached = true
        owner.lifecycle.addObserver(PresenterLifecycleObserver(this))
        // -1 means no state was ever set. An existing state survives a reattach.
        if (state == -1) setState(1)

        // Registering before reading items means later updates are not missed. Existing items are
        // posted, so they reach listeners after attach returns.
        store.observers.add(this)

        val items = store.getItems()
        if (items.isNotEmpty()) {
            handler.post(ApplyAwemeStatusRunnable(this, items))
        }
    }

    fun refresh(interestStep: Int, itemId: String?, opId: String?) {
        errorCode = null
        val isEmpty = store.getItems().isEmpty()
        // State 1 is set only when nothing is cached, so a refresh over visible items does not
        // change the state.
        if (isEmpty) setState(1)

        // A null itemId counts as empty and ends the refresh with state 3 before the network is
        // checked.
        val nonNullItemId = itemId ?: ""
        if (nonNullItemId.isEmpty()) {
            setState(3)
            Task.forResult(Unit)
            return
        }

        if (!NetworkAvailability.isNetworkAvailable(AppHolder.application)) {
            val message = AppHolder.application.getText(R.string.g5t).toString()
            notifyError(RemindMessage(message))
            // With cached items present, offline refresh leaves the state alone.
            if (isEmpty) setState(3)
            Task.forResult(Unit)
            return
        }

        val request = FeedRequest(false, 0, interestStep, scene)
        // Unlike fetchPage, refresh returns no task, so callers learn the outcome only through the
        // listeners.
        Task.callInBackground(ExecuteRequestCallable(this, nonNullItemId, opId, request))
            .continueWith(FeedListCallback(this, request))
    }

    override fun onFeedUpdated(list: List<Aweme>, status: FeedState) {
        feedListeners.forEach { it.onFeedUpdated(list, status) }
        // Listeners see the page before the state changes: an empty page moves the state to 2, any
        // other page to 0.
        if (list.isEmpty()) setState(2) else setState(0)
    }

    fun notifyError(message: RemindMessage) {
        // Listeners always run on the main thread. From other threads the call is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            errorListeners.forEach { it.onRemind(message) }
        } else {
            handler.post(DispatchEventRunnable(this, message))
        }
    }

    fun setState(newState: Int) {
        // A repeated state is not redispatched. state updates at once even when dispatch is
        // posted.
        if (state == newState) return
        state = newState
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingListeners.forEach { it.onProgress(newState) }
        } else {
            handler.post(DispatchProgressRunnable(this, newState))
        }
    }
}
