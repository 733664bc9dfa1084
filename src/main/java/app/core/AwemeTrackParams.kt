/*
 * Singleton with a timestamp field exposed for Java callers and a helper that fills an event
 * parameter map from an Aweme.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

/**
 * The event params that describe one feed item (the same keys the profile entry event sends), and the
 * time the first video view of the process was sent.
 */
object AwemeTrackParams {
    /** Elapsed time (ms) recorded at the first video view; 0 until then. */
    @JvmField var lastSentMillis: Long = 0L

    @JvmStatic
    fun putAwemeParams(params: MutableMap<String, String>, aweme: Aweme, enterFrom: String?) {
        // Null fields become empty strings, so all six keys are always written, and any existing
        // values for them are replaced.
        val requestId = aweme.requestId ?: ""
        params["enter_from"] = enterFrom ?: ""
        params["group_id"] = aweme.aid ?: ""
        params["author_id"] = aweme.authorUid ?: ""
        // log_pb is JSON text built by interpolation; for the request id abc it becomes {
        // "impr_id" : "abc" }.
        params["log_pb"] = "{ \"impr_id\" : \"$requestId\" }"
        params["impr_id"] = requestId
        params["request_id"] = requestId
    }
}
