/*
 * Reads NetworkStateUtils afresh on every call, so nothing is cached here.
 */
package app.core

/**
 * The network class the re-fetch checks (PrefetchSubmitAction): 1 on Wi-Fi, 2 on mobile data, 0 with
 * no known network, from the type NetworkStateUtils last detected.
 */
object NetworkType {
    @JvmStatic
    fun current(): Int {
        val type = NetworkStateUtils.networkType
        // Prefix matching means any constant whose name starts with WIFI gives 1 and any starting
        // with MOBILE gives 2.
        return when {
            type.name.startsWith("WIFI") -> 1
            type.name.startsWith("MOBILE") -> 2
            else -> 0
        }
    }
}
