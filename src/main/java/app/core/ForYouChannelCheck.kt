/*
 * Returns true only for a channel whose page key is exactly "Foryou" while DeviceIdRefetchGate is
 * enabled.
 */
package app.core

internal class ForYouChannelCheck(
    private val channelInfo: FeedChannel,
) : () -> Boolean {

    override fun invoke(): Boolean {
        if (channelInfo.pageKey != "Foryou") return false
        return DeviceIdRefetchGate.isEnabled()
    }
}
