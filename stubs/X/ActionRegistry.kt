// Stand-in for the PNS governance tool's action registry (the tool has no source here): the governance actions
// by name, the control records kept per action name, and each action's control strategy.
package X

import com.bytedance.pumbaa.governance.tool.model.ControlStrategy

object ActionRegistry {
    @JvmField
    val actions: MutableMap<String, GovernanceAction> = LinkedHashMap()

    @JvmField
    val records: MutableMap<String, MutableList<GovernanceRecord>> = LinkedHashMap()

    @JvmField
    val strategies: MutableMap<String, ControlStrategy> = LinkedHashMap()

    @JvmStatic
    fun strategyFor(name: String): ControlStrategy? = strategies[name]
}
