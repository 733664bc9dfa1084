/*
 * Wraps one runWhenReady request as a no-argument function so it can be stored and run later.
 */
package app.layout

import com.ss.android.ugc.aweme.minidrama.MiniDramaTopFragment

/**
 * A data request of MiniDramaTopFragment.runWhenReady, kept with its arguments: run now or replayed
 * once the drama content (the host's child fragment) is there, it is handed on to that content.
 */
class DeferredCall(
    private val host: MiniDramaTopFragment,
    private val forceSilent: Boolean,
    private val args: Map<String, Any?>?,
    private val callback: DataCallback?
) : () -> Unit {
    /**
     * The host's child fragment is read when the call runs; if it is absent or not a ReadyHost,
     * the safe cast yields null and the request is dropped.
     */
    override fun invoke() {
        (host.childFragment as? ReadyHost)?.runWhenReady(forceSilent, args, callback)
    }
}
