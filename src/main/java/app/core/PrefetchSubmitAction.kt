/*
 * Handles a fetched feed result by scheduling a ReplaceTask on the channel executor. It returns
 * early on a missing result, an empty list, a disabled session, a network type other than 1 or 2,
 * a changed device id or a stale request version.
 */
package app.core

import com.ss.android.ugc.aweme.minilite.feed.model.Aweme

internal class PrefetchSubmitAction(
    private val session: ErrorChecker,
    private val requestVersion: Long,
    private val deviceId: String,
    private val position: Long,
    private val items: List<Aweme>,
) : (List<Aweme>, FeedState, FeedResult?) -> Unit {

    override fun invoke(list: List<Aweme>, params: FeedState, eg: FeedResult?) {
        if (eg == null || list.isEmpty()) return
        if (!session.isEnabled) return
        if (NetworkType.current() != 1 && NetworkType.current() != 2) return
        if (DeviceIdRefetchGate.currentDid() != deviceId) return
        if (!DeviceIdRefetchGate.isCurrentVersion(requestVersion)) return

        val feed = session.channel
        // Built from the same version and device id, so those checks run again under the gate lock
        // when the task applies its change.
        val check = PlayStateCheckAction(requestVersion, deviceId, session)
        feed.executor.execute(
            ReplaceTask(feed, list, params, position, items, check, eg, NoOpUnitAction() as (Boolean) -> Unit),
        )
    }
}
