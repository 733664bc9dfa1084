// Stand-in for the PNS governance tool's action type: one governance control, its name, scope and introduction texts.
package X

import com.bytedance.pumbaa.governance.tool.model.ControlIntroduction

interface GovernanceAction {
    fun name(): String

    fun scope(): GovernanceScope

    fun introduction(): ControlIntroduction
}
